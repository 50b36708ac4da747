/*
 * Writes one comment on a post, with its optional resident, author, relationship and pending
 * update, to a Parcel and reads it back. Booleans travel as int 1 or 0, and every nullable field
 * is preceded by a 1/0 presence flag. The reader builds the object straight from constructor
 * arguments, so their left-to-right evaluation order is the read order and must match
 * writeToParcel.
 */
package app.postdetails

import android.os.Parcel
import android.os.Parcelable
import app.comments.PostDetailsCommentUpdate
import kotlinx.parcelize.parcelableCreator
import app.feature.Relationship
import app.model.UserOverview
import java.time.LocalDateTime

data class PostDetailsComment(
    val id: Long,
    val resident: PostDetailsResident?,
    val author: UserOverview?,
    val date: LocalDateTime,
    val comment: String,
    val isDeletable: Boolean,
    val relationship: Relationship?,
    val updateInput: PostDetailsCommentUpdate? = null,
    val highlight: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        resident?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        author?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        dest.writeSerializable(date)
        dest.writeString(comment)
        dest.writeInt(if (isDeletable) 1 else 0)
        // The relationship is written as its enum name behind the flag; on reading,
        // Relationship.valueOf throws IllegalArgumentException for a name that matches no
        // constant.
        relationship?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run { dest.writeInt(0) }
        updateInput?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        // Written last, so it is the final int read, matching the last constructor argument.
        dest.writeInt(if (highlight) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetailsComment> =
            object : Parcelable.Creator<PostDetailsComment> {
                override fun createFromParcel(source: Parcel):
                        PostDetailsComment {
                    // Each argument consumes the next value from the parcel; for example, the
                    // first readInt decides whether a resident follows, the second whether an
                    // author follows.
                    return PostDetailsComment(
                        source.readLong(),
                        if (source.readInt() == 0) null
                        else PostDetailsResident.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null
                        else UserOverview.CREATOR.createFromParcel(source),
                        source.readSerializable() as LocalDateTime,
                        source.readString()!!,
                        source.readInt() != 0,
                        if (source.readInt() == 0) null
                        else Relationship.valueOf(source.readString()!!),
                        if (source.readInt() == 0) null
                        else parcelableCreator<PostDetailsCommentUpdate>().createFromParcel(source),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PostDetailsComment?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
