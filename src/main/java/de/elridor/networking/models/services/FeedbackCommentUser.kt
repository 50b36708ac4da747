/*
 * Parcelable comment author whose fields are all nullable. writeToParcel and CREATOR walk the same
 * order: id, three strings, image, type, then the deletion flag. The Long, the image and the
 * Boolean each get an int presence marker first, while the strings rely on Parcel's own null
 * handling.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class FeedbackCommentUser (
    val id: Long?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val profileImage: ServiceStoryUserImage?,
    val type: String?,
    val isDeleted : Boolean ?
) : Parcelable {

    /**
     * Built by a string template, so a missing name shows as the text null; for example, first
     * name Ann with a null last name gives "Ann null".
     */
    val fullName: String get() = "$firstName $lastName"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        if (profileImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The image writes its own fields inline here, so the reader must hand the parcel to
            // ServiceStoryUserImage.CREATOR at this exact point.
            profileImage.writeToParcel(out, flags)
        }
        out.writeString(type)
        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackCommentUser> = object : Parcelable.Creator<FeedbackCommentUser> {
            override fun createFromParcel(parcel: Parcel): FeedbackCommentUser {
                return FeedbackCommentUser(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ServiceStoryUserImage.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FeedbackCommentUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
