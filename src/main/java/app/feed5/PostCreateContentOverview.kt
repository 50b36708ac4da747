/*
 * Carries one content item's metadata between Android components by flattening it into a Parcel
 * and rebuilding it. writeToParcel and createFromParcel must keep the same field order and types,
 * because a Parcel holds no field names.
 */
package app.feed5

import android.os.Parcel
import android.os.Parcelable

data class PostCreateContentOverview(
    val id: Long,
    val externalId: String?,
    val name: String?,
    val url: String,
    val thumbnailUrl: String?,
    val isComplete: Boolean,
    val sizeInBytes: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Boolean is stored as an int, 1 or 0, and nullable strings are written directly, so a
     * null reads back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(externalId)
        out.writeString(name)
        out.writeString(url)
        out.writeString(thumbnailUrl)
        out.writeInt(if (isComplete) 1 else 0)
        out.writeLong(sizeInBytes)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateContentOverview> {
        override fun createFromParcel(parcel: Parcel): PostCreateContentOverview {
            // The fourth string is asserted with !! because url is non-null, so a null in that
            // slot throws.
            return PostCreateContentOverview(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PostCreateContentOverview?> {
            return arrayOfNulls(size)
        }

    }
}
