/*
 * Parcels a named meal preference with its deletion flag, sort position and categories, then
 * restores the fields in the same order. Categories follow a size prefix, and each is written
 * through its own writeToParcel. Each is read back with KitchenPreferenceCategory's creator, which
 * in turn reads its own items, so the whole tree lives in one flat parcel.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenMealPreferences(
    val id: Long,
    val mealName: String,
    val isDeleted: Boolean,
    val sortIndex: Int,
    val categories: List<KitchenPreferenceCategory>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(mealName)
            // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
            writeInt(if (isDeleted) 1 else 0)
            writeInt(sortIndex)
            writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<KitchenMealPreferences> {
        override fun createFromParcel(parcel: Parcel): KitchenMealPreferences {
            val id = parcel.readLong()
            val mealName = parcel.readString()!!
            val isDeleted = parcel.readInt() != 0
            val sortIndex = parcel.readInt()
            val categories = mutableListOf<KitchenPreferenceCategory>().apply {
                // A count of zero or less adds nothing, because repeat runs no iterations for such
                // values.
                repeat(parcel.readInt()) {
                    add(KitchenPreferenceCategory.CREATOR.createFromParcel(parcel))
                }
            }
            return KitchenMealPreferences(id, mealName, isDeleted, sortIndex, categories)
        }

        override fun newArray(size: Int): Array<KitchenMealPreferences?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenMealPreferences> = Creator()
    }
}
