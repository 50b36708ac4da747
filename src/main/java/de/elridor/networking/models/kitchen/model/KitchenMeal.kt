/*
 * Holds one meal with its categories plus five UI-state flags, and carries it across Android
 * components as a Parcel. The parcel order is id, meal name, category count, each category written
 * in place, then the five flags. The flags are vars that default to false, so callers can change
 * them after construction.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenMeal(
    val id: Long,
    val meal: String,
    val categories: List<KitchenMealCategory>,
    var noMeal: Boolean = false,
    var savePreferencesEnabled: Boolean = false,
    var preferencesSaved: Boolean = false,
    var hasSavedPreferences: Boolean = false,
    var isEdit: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        meal = parcel.readString()!!,
        categories = parcel.let {
            // The count tells how many category records follow. A count of 0 gives an empty list.
            val count = it.readInt()
            val list = mutableListOf<KitchenMealCategory>()
            repeat(count) {
                list.add(KitchenMealCategory.CREATOR.createFromParcel(parcel))
            }
            list
        },
        noMeal = parcel.readInt() != 0,
        savePreferencesEnabled = parcel.readInt() != 0,
        preferencesSaved = parcel.readInt() != 0,
        hasSavedPreferences = parcel.readInt() != 0,
        isEdit = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(meal)
        parcel.let {
            it.writeInt(categories.size)
            categories.forEach { category ->
                category.writeToParcel(it, flags)
            }
        }
        // Booleans go as 1 or 0 Ints in the same order the constructor reads them. Reordering
        // these five writes would swap flags on the receiving side; for example, noMeal would land
        // in savePreferencesEnabled.
        parcel.writeInt(if (noMeal) 1 else 0)
        parcel.writeInt(if (savePreferencesEnabled) 1 else 0)
        parcel.writeInt(if (preferencesSaved) 1 else 0)
        parcel.writeInt(if (hasSavedPreferences) 1 else 0)
        parcel.writeInt(if (isEdit) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KitchenMeal> {
        override fun createFromParcel(parcel: Parcel): KitchenMeal = KitchenMeal(parcel)

        override fun newArray(size: Int): Array<KitchenMeal?> = arrayOfNulls(size)
    }

}
