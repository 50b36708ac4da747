/*
 * Holds comment counts split by author group and makes them Parcelable by writing and reading the
 * three ints in one fixed order.
 */
package de.elridor.networking.models.post

import android.os.Parcel
import android.os.Parcelable

data class CommentCounts(
    val createdByEmployees: Int,
    val createdByRelatives: Int,
    val total: Int
): Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * Write order must match the private constructor's read order, or values land in the wrong
     * fields on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(createdByEmployees)
        writeInt(createdByRelatives)
        writeInt(total)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommentCounts> {
        override fun createFromParcel(parcel: Parcel): CommentCounts = CommentCounts(parcel)
        override fun newArray(size: Int): Array<CommentCounts?> = arrayOfNulls(size)
    }
}
