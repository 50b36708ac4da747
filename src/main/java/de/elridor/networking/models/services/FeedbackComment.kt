/*
 * Parcelable comment with an id, text, author, creation time and optional deletable flag, plus
 * mutable view state. writeToParcel emits the constructor fields in order and CREATOR reads them
 * back in that same order. The author is written inline using FeedbackCommentUser's own encoding,
 * and each nullable non-string field gets an int presence marker first.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class FeedbackComment (
    val id: Long,
    var message: String? = null,
    val author: FeedbackCommentUser? = null,
    val createdOn: LocalDateTime? = null,
    val isDeletable : Boolean ? = null) : Parcelable {

    /**
     * These body properties sit outside the constructor, so they are not parceled, not compared by
     * equals and not carried by copy(); a restored instance starts with the defaults given here.
     */
    var commentUpdateDisabled: Boolean = false
    var editMode: Boolean = false
    var highlighted: Boolean = false
    var updateComment: String? = null
    var canDelete: Boolean = false
    var canUpdate: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(message)
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author.writeToParcel(out, flags)
        }
        // LocalDateTime goes through Java serialization, and the reader casts back to
        // LocalDateTime? so a null time survives the trip.
        out.writeSerializable(createdOn)
        if (isDeletable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: true writes 1,1, false writes 1,0 and null writes just 0.
            out.writeInt(if (isDeletable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackComment> = object : Parcelable.Creator<FeedbackComment> {
            override fun createFromParcel(parcel: Parcel): FeedbackComment {
                return FeedbackComment(
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else FeedbackCommentUser.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as LocalDateTime?,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FeedbackComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
