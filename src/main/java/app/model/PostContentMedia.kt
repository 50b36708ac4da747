/*
 * Pairs one full media file with a list of preview files and parcels them as the full file first,
 * then the preview count, then each preview. The creator reads in that same order, so the two
 * sides must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PostContentMedia(
    val full: PostContentMediaFile,
    val previews: List<PostContentMediaFile>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostContentMedia> = PostContentMediaCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The full file is non-null, so it is written without a presence flag and is always the
        // first thing read back.
        full.writeToParcel(dest, flags)
        dest.writeInt(previews.size)
        for (preview in previews) {
            preview.writeToParcel(dest, flags)
        }
    }

    class PostContentMediaCreator : Parcelable.Creator<PostContentMedia> {
        override fun createFromParcel(parcel: Parcel): PostContentMedia {
            val full = PostContentMediaFile.CREATOR.createFromParcel(parcel)
            // The count read here must be the int written right after the full file; a count of 0
            // yields an empty preview list.
            val previews = List(parcel.readInt()) { PostContentMediaFile.CREATOR.createFromParcel(parcel) }
            return PostContentMedia(full, previews)
        }

        override fun newArray(size: Int): Array<PostContentMedia?> {
            return arrayOfNulls(size)
        }
    }
}
