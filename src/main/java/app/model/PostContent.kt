/*
 * Holds a post's description, type string and list of media items. It parcels them as the
 * description, the item count, each item's own parcel data, then the type. isMediaComplete reports
 * whether every item's full file says it is complete.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PostContent(
    val description: String,
    val media: List<PostContentMedia>,
    val type: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostContent> = PostContentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses all, so a post with no media counts as complete.
     */
    fun isMediaComplete(): Boolean {
        return this.media.all { it.full.isComplete }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(media.size)
        for (mediaItem in media) {
            mediaItem.writeToParcel(dest, flags)
        }
        dest.writeString(type)
    }

    class PostContentCreator : Parcelable.Creator<PostContent> {
        override fun createFromParcel(parcel: Parcel): PostContent {
            val description = parcel.readString()!!
            // List(n) calls the creator n times in index order, consuming the items in the same
            // sequence they were written.
            val mediaList = List(parcel.readInt()) { PostContentMedia.CREATOR.createFromParcel(parcel) }
            val type = parcel.readString()!!
            return PostContent(description, mediaList, type)
        }

        override fun newArray(size: Int): Array<PostContent?> {
            return arrayOfNulls(size)
        }
    }
}
