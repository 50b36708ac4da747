/*
 * Describes one media attachment of a post and moves it through a Parcel in a fixed field order.
 * Nullable strings go through writeString and readString as they are. The optional size uses a
 * presence flag before the long. The thumbnail bitmap is nested as its own Parcelable.
 */
package app.post2

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class PostMedia(
    val name: String,
    val url: String,
    val externalId: String? = null,
    val size: Long? = null,
    val isComplete: Boolean = false,
    val thumbnailUrl: String? = null,
    val thumbnailBitmap: Bitmap? = null,
    val editModes: String? = null
) : Parcelable {
    /**
     * Positional arguments follow the primary constructor order and must match the write order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readParcelable(PostMedia::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(externalId)
        // Writes 1 and then the long when size is set, and only 0 when it is null.
        dest.writeInt(size?.let { 1 } ?: 0)
        size?.let {
            dest.writeLong(it)
        }
        dest.writeInt(if (isComplete) 1 else 0)
        dest.writeString(thumbnailUrl)
        // A null bitmap is written as a null marker, so readParcelable gives back null.
        dest.writeParcelable(thumbnailBitmap, flags)
        dest.writeString(editModes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PostMedia> {
        override fun createFromParcel(parcel: Parcel): PostMedia {
            return PostMedia(parcel)
        }

        override fun newArray(size: Int): Array<PostMedia?> {
            return arrayOfNulls(size)
        }
    }
}
