/*
 * Carries one media attachment of a post and flattens it into an Android Parcel and back.
 * writeToParcel and PostContentMediaFileCreator.createFromParcel must handle the same fields in
 * the same order, because a Parcel stores values without names. The companion CREATOR is what the
 * platform uses to rebuild an instance.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.StoryMediaMetadataJson

data class PostContentMediaFile(
    val mediaId: Long,
    val externalId: String?,
    val isComplete: Boolean,
    val type: String,
    val contentType: String,
    val sizeInBytes: Long,
    val originalFileName: String?,
    val url: String,
    val metadata: StoryMediaMetadataJson?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostContentMediaFile> = PostContentMediaFileCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(mediaId)
            writeString(externalId)
            // The boolean travels as an int, 1 or 0, and the reader maps any non-zero value back
            // to true.
            writeInt(if (isComplete) 1 else 0)
            writeString(type)
            writeString(contentType)
            writeLong(sizeInBytes)
            writeString(originalFileName)
            writeString(url)
            // A 0 or 1 marker comes before metadata so the reader knows whether a metadata record
            // follows.
            if (metadata == null)
                writeInt(0)
            else {
                writeInt(1)
                metadata.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Overrides the data class default and prints mediaId under the label id.
     */
    override fun toString(): String {
        return "PostContentMediaFile(" +
            "id=$mediaId" +
            ", externalId=$externalId" +
            ", isComplete=$isComplete" +
            ", type=$type" +
            ", contentType=$contentType" +
            ", sizeInBytes=$sizeInBytes" +
            ", originalFileName=$originalFileName" +
            ", url=$url" +
            ", metadata=$metadata" +
            ")"
    }

    class PostContentMediaFileCreator : Parcelable.Creator<PostContentMediaFile> {
        override fun createFromParcel(parcel: Parcel): PostContentMediaFile {
            // The arguments are read in exactly the order writeToParcel wrote them.
            return PostContentMediaFile(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else StoryMediaMetadataJson.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostContentMediaFile?> {
            return arrayOfNulls(size)
        }
    }
}
