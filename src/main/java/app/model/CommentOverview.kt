/*
 * Describes one comment: its text, optional resident and author, creation time and whether it may
 * be deleted, and parcels these fields. The nullable resident and author are each preceded by a
 * 1/0 flag. The creator reads the constructor arguments in the same order they were written, so
 * any reordering must be made on both sides. Only id, message, author and createdOn have getters.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class CommentOverview(
    private val id: Long,
    private val message: String,
    private val resident: ResidentUserOverview?,
    private val author: UserOverview?,
    private val createdOn: LocalDateTime,
    private val isDeletable: Boolean
) : Parcelable {

    fun getId(): Long = id

    fun getMessage(): String = message

    fun getAuthor(): UserOverview? = author

    fun getCreatedOn(): LocalDateTime = createdOn

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(message)
        // A 1 flag means resident data follows; with 0 nothing more is written and the reader
        // yields null.
        if (resident != null) {
            dest.writeInt(1)
            resident.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (author != null) {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // LocalDateTime is Serializable, so the timestamp goes through Java serialization and
        // comes back through readSerializable with a cast.
        dest.writeSerializable(createdOn)
        dest.writeInt(if (isDeletable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentOverview> = CommentOverviewCreator()
    }

    class CommentOverviewCreator : Parcelable.Creator<CommentOverview> {
        override fun createFromParcel(parcel: Parcel): CommentOverview {
            // Kotlin evaluates these arguments left to right, which keeps each read aligned with
            // the matching write above.
            return CommentOverview(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ResidentUserOverview.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserOverview.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommentOverview?> {
            return arrayOfNulls(size)
        }
    }
}
