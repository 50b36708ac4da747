/*
 * Holds one resident's identity, an optional comment input and that resident's comments, and
 * writes them to a Parcel by hand. writeToParcel writes fields in a fixed order. Each nullable
 * field gets a 0/1 int flag first, and the comment list gets a leading count. The nested creator
 * reads in exactly that order, so a field added to one side must go in at the same position on the
 * other.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.comments.InputText

data class ResidentUserOverviewComment(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val profileImage: UserProfileImage?,
    val isDeleted: Boolean,
    var sendCommentItem: InputText? = null,
    val comments: MutableList<CommentOverview> = mutableListOf<CommentOverview>()
): Parcelable {

    val fullName get() = "$firstName $lastName"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        // A 0 flag means absent, so the reader calls the image creator only after reading a 1.
        if (profileImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profileImage.writeToParcel(out, flags)
        }
        out.writeInt(if (isDeleted) 1 else 0)
        if (sendCommentItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because sendCommentItem is a var, so the compiler cannot smart-cast
            // it after the null check.
            sendCommentItem!!.writeToParcel(out, flags)
        }
        // The count lets the reader know how many records follow; for example, 3 comments write 3
        // and then three comment records.
        out.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class ResidentUserOverviewCommentCreator: Parcelable.Creator<ResidentUserOverviewComment> {
        override fun createFromParcel(parcel: Parcel): ResidentUserOverviewComment {
            val userId = parcel.readLong()
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            val profileImage = if (parcel.readInt() == 0) { null } else {
                UserProfileImage.CREATOR.createFromParcel(parcel)
            }
            val isDeleted = parcel.readInt() != 0
            val sendCommentItem = if (parcel.readInt() == 0) { null } else {
                parcelableCreator<InputText>().createFromParcel(parcel)
            }
            val sizeComments = parcel.readInt()
            val comments = mutableListOf<CommentOverview>()
            repeat(sizeComments) {
                CommentOverview.CREATOR.createFromParcel(parcel).let {
                    comments.add(it)
                }
            }
            return ResidentUserOverviewComment(
                userId, firstName, lastName, profileImage, isDeleted, sendCommentItem, comments
            )
        }

        override fun newArray(size: Int): Array<ResidentUserOverviewComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResidentUserOverviewComment> =
            ResidentUserOverviewCommentCreator()
    }
}
