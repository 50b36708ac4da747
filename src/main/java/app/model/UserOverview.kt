/*
 * Carries a user's identity, email and employee flag, and writes them to a Parcel in a fixed field
 * order that the nested creator reads back in the same order. The optional profile image is
 * preceded by a 0/1 int flag, and booleans are stored as 0/1 ints.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserOverview(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val profileImage: UserProfileImage?,
    val isDeleted: Boolean,
    val email: String,
    val isEmployee: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        if (profileImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profileImage.writeToParcel(out, flags)
        }
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeString(email)
        out.writeInt(if (isEmployee) 1 else 0)
    }

    class UserOverviewCreator : Parcelable.Creator<UserOverview> {
        /**
         * Kotlin evaluates constructor arguments left to right, so these reads consume the parcel
         * in the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) =
            UserOverview(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserProfileImage.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<UserOverview?> {
            return arrayOfNulls(size)
        }
    }

    val fullName get() = "$firstName $lastName"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserOverview> = UserOverviewCreator()
    }
}
