/*
 * Parcel form of a resident tagged on a post: id, first and last name, optional profile image and
 * a deleted flag, written and read in that order.
 */
package app.postdetails

import android.os.Parcel
import android.os.Parcelable
import app.model.UserProfileImage

data class PostDetailsResident(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val profileImage: UserProfileImage?,
    val isDeleted: Boolean
) : Parcelable{
    /**
     * Joins the two names with one space, so an empty lastName leaves a trailing space.
     */
    val fullName: String get() = "$firstName $lastName"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // A 1/0 flag precedes the image so the reader knows whether to call
        // UserProfileImage.CREATOR.
        profileImage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        dest.writeInt(if (isDeleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetailsResident> =
            object : Parcelable.Creator<PostDetailsResident> {
                override fun createFromParcel(source: Parcel):
                        PostDetailsResident {
                    // Both names were written from non-null properties, so the readString results
                    // are asserted with !!.
                    return PostDetailsResident(
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        if (source.readInt() == 0) null
                        else UserProfileImage.CREATOR.createFromParcel(source),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PostDetailsResident?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
