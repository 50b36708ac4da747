/*
 * Writes a preference item's id, name, count and deletion flag to a Parcel and restores them in
 * that order. KitchenPreferenceCategory embeds these records in its own parcel.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenPreferenceItem(
    val id: Long,
    val itemName: String,
    val count: Int,
    val isDeleted: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(itemName)
            writeInt(count)
            // The boolean is stored as the int 1 or 0.
            writeInt(if (isDeleted) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<KitchenPreferenceItem> {
        /**
         * Named arguments are evaluated in the order written, so the reads run id, name, count,
         * flag, which matches writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = KitchenPreferenceItem(
            id = parcel.readLong(),
            itemName = parcel.readString()!!,
            count = parcel.readInt(),
            isDeleted = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<KitchenPreferenceItem?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenPreferenceItem> = Creator()
    }
}
