/*
 * Carries optional heart counts and a total, written to and read from an Android Parcel by hand.
 */
package de.elridor.networking.models.post

import kotlinx.parcelize.parcelableCreator

data class ReactionCounts(
    val hearts: HeartsCounts?,
    val total: Int = 0
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // A 0 or 1 flag is written before hearts, so the reader knows whether the hearts fields
        // follow.
        if (hearts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hearts.writeToParcel(dest, flags)
        }
        dest.writeInt(total)
    }

    companion object CREATOR : android.os.Parcelable.Creator<ReactionCounts> {
        override fun createFromParcel(parcel: android.os.Parcel): ReactionCounts {
            // Reads the presence flag, then hearts, then total, in the same order that
            // writeToParcel wrote them.
            val hearts = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<HeartsCounts>().createFromParcel(parcel)
            }
            return ReactionCounts(hearts = hearts, total = parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReactionCounts?> = arrayOfNulls(size)
    }
}
