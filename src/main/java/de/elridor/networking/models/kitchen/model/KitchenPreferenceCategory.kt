/*
 * Parcels a preference category with its items and deletion flag and rebuilds it in write order.
 * Items are written inline after a count and read back through KitchenPreferenceItem's creator.
 * KitchenMealPreferences nests these records inside its own parcel in the same way.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenPreferenceCategory(
    val id: Long,
    val categoryName: String,
    val items: List<KitchenPreferenceItem>,
    val isDeleted: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(categoryName)
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
            // Here the flag comes after the item list, so the reader must consume every item
            // before it reads this int.
            writeInt(if (isDeleted) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<KitchenPreferenceCategory> {
        override fun createFromParcel(parcel: Parcel): KitchenPreferenceCategory {
            val id = parcel.readLong()
            val categoryName = parcel.readString()!!
            val items = mutableListOf<KitchenPreferenceItem>().apply {
                // The count is read right before the loop; with three items, three
                // KitchenPreferenceItem records are read in sequence.
                repeat(parcel.readInt()) {
                    add(KitchenPreferenceItem.CREATOR.createFromParcel(parcel))
                }
            }
            // Any nonzero int counts as true, matching the 1 or 0 written above.
            val isDeleted = parcel.readInt() != 0
            return KitchenPreferenceCategory(id, categoryName, items, isDeleted)
        }

        override fun newArray(size: Int): Array<KitchenPreferenceCategory?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenPreferenceCategory> = Creator()
    }
}
