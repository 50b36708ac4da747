/*
 * Pairs one resident with a list of meal preferences for parceling. The resident's fields go first
 * and the list follows as a count-prefixed run of entries.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenResidentMealPreference(
    val resident: KitchenResident,
    val meals: List<KitchenMealPreferences>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The resident is written inline with no presence flag, so the reader always calls
        // KitchenResident.CREATOR before reading the list size.
        resident.writeToParcel(parcel, flags)
        parcel.writeInt(meals.size)
        for (m in meals) {
            m.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KitchenResidentMealPreference> {
        override fun createFromParcel(parcel: Parcel): KitchenResidentMealPreference {
            return KitchenResidentMealPreference(
                KitchenResident.CREATOR.createFromParcel(parcel),
                MutableList(size = parcel.readInt()) {
                    KitchenMealPreferences.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<KitchenResidentMealPreference?> {
            return arrayOfNulls(size)
        }
    }
}
