package de.elridor.networking.models

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever

import androidx.annotation.IntDef
import androidx.annotation.StringDef

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.Serializable
import java.net.URLConnection

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoRequestFile : Serializable {
    @SerializedName("content_length")
    @Expose
    var contentLength: Long = 0

    @SerializedName("mime_type")
    @Expose
    var mimeType: String? = null

    @SerializedName("metadata")
    internal var metaData: Metadata? = null

    /**
     * create the meta data and add the rotation (only for videos)
     */
    fun setVideoMetaData(rotation: Int) {
        // Replaces any earlier metadata instead of merging into it.
        val metadata = Metadata()
        metadata.video = VideoMetaData(rotation)
        metaData = metadata
    }

    /**
     * metadata, which is send for videos (rotation)
     */
    class Metadata : Serializable {
        @SerializedName("video")
        var video: VideoMetaData? = null
    }

    /**
     * metadata, which is send for videos (rotation)
     */
    class VideoMetaData(@SerializedName("rotation") var rotation: Int) : Serializable

    /**
     * predefined file types, which are allowed
     */
    object FileType {
        const val IMAGE = "IMAGE"
        const val AUDIO = "AUDIO"
        const val VIDEO = "VIDEO"

        @StringDef(AUDIO, VIDEO, IMAGE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class AnnotationFileType
    }

    /**
     * predefined file rotations, which are allowed for videos
     */
    // CHECKSTYLE:OFF
    object Rotation {
        /**
         * Values are degrees as MediaMetadataRetriever reports them, so portrait is 90, not 0.
         */
        const val PORTRAIT = 90
        const val LANDSCAPE_LEFT = 0
        const val LANDSCAPE_RIGHT = 180
        const val PORTRAIT_UPSIDE_DOWN = 270

        @IntDef(PORTRAIT, LANDSCAPE_LEFT, LANDSCAPE_RIGHT, PORTRAIT_UPSIDE_DOWN)
        @Retention(AnnotationRetention.SOURCE)
        annotation class FileRotation
    }
// CHECKSTYLE:ON

    companion object {

        @SuppressLint("SwitchIntDef")
        private fun getVideoOrientation(videoPath: String?): Int {
            // Stays 0 (LANDSCAPE_LEFT) when the source cannot be read or the rotation is missing;
            // Integer.valueOf(null) throws NumberFormatException, an IllegalArgumentException, so
            // it is caught.
            var rotation = 0

            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoPath)
                val orientation = Integer.valueOf(
                    retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                    )
                )

                // A rotation outside the four Rotation values matches no branch and leaves 0.
                when (orientation) {
                    Rotation.LANDSCAPE_LEFT -> rotation = Rotation.LANDSCAPE_LEFT
                    Rotation.PORTRAIT -> rotation = Rotation.PORTRAIT
                    Rotation.LANDSCAPE_RIGHT -> rotation = Rotation.LANDSCAPE_RIGHT
                    Rotation.PORTRAIT_UPSIDE_DOWN -> rotation = Rotation.PORTRAIT_UPSIDE_DOWN
                }
            } catch (e: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().log("video path:$videoPath")
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                retriever.release()
            }

            return rotation
        }

        /**
         * create a multipart file from a path. Depending on the file type,
         * different information will be extracted.
         *
         * @param path     path to the file
         * @param fileType one of the types specified by
         * VoRequestFile.FileType
         * @return multi part object representing the file
         */
        fun createFromPath(
            path: String,
            @FileType.AnnotationFileType fileType: String
        ): VoRequestFile {
            val voFile = VoRequestFile()

            // File.length() returns 0 for a missing file, so contentLength becomes 0 instead of
            // failing.
            val sourceFile = File(path)

            // set the file length
            voFile.contentLength = sourceFile.length()

            // extract mime info
            if (fileType == FileType.AUDIO) {
                // audio files are not recognized by the operating system
                // thus extract the extension to create a mime info
                val extension = sourceFile.absolutePath
                    .substring(sourceFile.absolutePath.lastIndexOf(".") + 1)
                // Takes the text after the last dot, e.g. /a/clip.m4a gives audio/m4a; with no
                // dot, lastIndexOf is -1 and the whole path is used.
                voFile.mimeType = "audio/$extension"
            } else {
                // any other type like image or video can be extracted automatically
                val fileNameMap = URLConnection.getFileNameMap()
                // The lookup goes by file name extension and returns null for unknown ones,
                // leaving mimeType null.
                val mimeType = fileNameMap.getContentTypeFor(sourceFile.absolutePath)
                voFile.mimeType = mimeType
            }

            // create meta data based on file type, the only interesting information here
            // is the rotation of videos, such that they can be displayed correctly
            if (fileType == FileType.VIDEO) {
                // Only videos get metadata; for images and audio metaData stays null.
                voFile.setVideoMetaData(
                    getVideoOrientation(path)
                )
            }

            return voFile
        }
    }
}
