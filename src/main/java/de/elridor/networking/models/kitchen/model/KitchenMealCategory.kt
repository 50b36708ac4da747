/*
 * Flattens a meal category and its items into an Android Parcel and rebuilds it. The writer emits
 * id, name, an item count and then each item inline. The reader loops that many times, handing the
 * shared parcel to KitchenMealItem's creator for each record.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenMealCategory(
    val id: Long,
    val category: String,
    val items: List<KitchenMealItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(category)
            // The size prefix tells createFromParcel how many item records follow; two items give
            // id, category, 2, then two id/item/count groups.
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<KitchenMealCategory> {
        override fun createFromParcel(parcel: Parcel): KitchenMealCategory {
            val id = parcel.readLong()
            val category = parcel.readString()!!
            val items = mutableListOf<KitchenMealItem>().apply {
                repeat(parcel.readInt()) {
                    add(KitchenMealItem.CREATOR.createFromParcel(parcel))
                }
            }
            return KitchenMealCategory(id, category, items)
        }

        override fun newArray(size: Int): Array<KitchenMealCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenMealCategory> = Creator()
    }
}
