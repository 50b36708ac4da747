/*
 * Carries the state of one media upload: path and size, a tus upload handle, story and file ids,
 * and retry and status fields. mFileSizeInBytes defaults to the length of the file at path, read
 * at construction, which is 0 when path is null or names no file.
 */
package de.elridor.networking.models.post

import io.tus.java.client.TusUpload as FileUpload
import java.io.File
import java.util.Date
import java.util.Objects

data class CreateMediaRequestUploadModel(
    var contentType: String? = "",
    var sizeInBytes: Long? = 0,
    var metadata: MetadataRequestUploadModel? = null,
    var path: String? = "",
    var mFileUpload: FileUpload? = null,
    var mStoryId: Int? = null,
    var mFileId: Int? = 0,
    var externalId: String? = null,
    var mStoryType: String? = null,
    var mFileURL: String? = null,
    var mFileSizeInBytes: Int = (File(path ?: "").length()).toInt(),
    var retryCount: Int? = 0,
    var lastRetryDate: Date? = null,
    var failedStatus: String? = null,
    var uploadStatus: String? = null,
    var useCompression: Boolean? = false,
    var isComplete: Boolean? = false,
    var fileName: String? = null
) {
    /**
     * Declared in the class body, so copy and componentN leave it out; 256 * 1024 gives 262144
     * bytes.
     */
    val CHUNK_SIZE_BYTES: Long = 256 * 1024L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CreateMediaRequestUploadModel
        // Only externalId counts, so two uploads that both have a null externalId are equal, and
        // hashCode matches this.
        return externalId == that.externalId
    }

    override fun hashCode(): Int = Objects.hash(externalId)

    override fun toString(): String =
        "CreateMediaRequestUploadModel{mStoryId=$mStoryId, mFileId=$mFileId, " +
            "mStoryType=$mStoryType, mFileURL='$mFileURL', " +
            "mFileSizeInBytes=$mFileSizeInBytes, retryCount=$retryCount, " +
            "lastRetryDate=$lastRetryDate, failedStatus=$failedStatus}"
}
