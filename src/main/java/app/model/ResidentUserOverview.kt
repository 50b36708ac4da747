/*
 * Holds a resident's name, optional profile image and deletion flag. It parcels them with a writer
 * and a creator that must keep the same field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ResidentUserOverview(
    val userId: Long,
    val firstName: String,
    val lastName: String,
    val profileImage: UserProfileImage?,
    val isDeleted: Boolean
) : Parcelable {
    /**
     * Rebuilt on every access by joining firstName and lastName with one space. It is not
     * parcelled and does not appear in toString.
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ResidentUserOverview(" +
            "id=$userId" +
            ", firstName=$firstName" +
            ", lastName=$lastName" +
            ", profileImage=$profileImage" +
            ", isDeleted=$isDeleted)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(userId)
            writeString(firstName)
            writeString(lastName)
            // A 0/1 marker tells the reader whether a profile image record follows.
            if (profileImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                profileImage.writeToParcel(out, flags)
            }
            // isDeleted is written last as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isDeleted) 1 else 0)
        }
    }

    class ResidentUserOverviewCreator : Parcelable.Creator<ResidentUserOverview> {
        override fun createFromParcel(parcel: Parcel): ResidentUserOverview {
            // The arguments follow the write order in writeToParcel.
            return ResidentUserOverview(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserProfileImage.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResidentUserOverview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidentUserOverview> = ResidentUserOverviewCreator()
    }
}
