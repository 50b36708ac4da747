/*
 * Writes an item's id, name and count to a Parcel and reads them back in the same order;
 * KitchenMealCategory writes and reads these records inline inside its own parcel.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenMealItem(
    val id: Long,
    val item: String,
    var count: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(item)
            // count is a var, so the copy receives whatever value it holds at the moment of
            // writing.
            writeInt(count)
        }
    }

    class Creator : Parcelable.Creator<KitchenMealItem> {
        override fun createFromParcel(parcel: Parcel): KitchenMealItem {
            return KitchenMealItem(
                id = parcel.readLong(),
                item = parcel.readString()!!,
                count = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<KitchenMealItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenMealItem> = Creator()
    }
}
