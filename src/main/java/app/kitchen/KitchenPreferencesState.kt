/*
 * Parcelable state holding a list of KitchenMeal preferences. writeToParcel writes the count and
 * then each meal, and KitchenPreferencesStateCreator reads the count and then that many meals back
 * in the same order, so the two methods must change together.
 */
package app.kitchen

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenMeal

data class KitchenPreferencesState(
    val preferences: List<KitchenMeal> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many meals to read; two meals are written as
        // 2 followed by two meal records, and an empty list as just 0.
        dest.writeInt(preferences.size)
        preferences.forEach {
            it.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenPreferencesState> =
            KitchenPreferencesStateCreator()
    }


    class KitchenPreferencesStateCreator : Parcelable.Creator<KitchenPreferencesState> {
        override fun createFromParcel(parcel: Parcel): KitchenPreferencesState {
            val preferencesLength = parcel.readInt()
            val preferences = mutableListOf<KitchenMeal>()
            for (i in 0 until preferencesLength) {
                // Each meal is read with KitchenMeal.CREATOR, matching the per-meal writeToParcel
                // call on the writing side.
                preferences.add(KitchenMeal.CREATOR.createFromParcel(parcel))
            }
            return KitchenPreferencesState(
                preferences = preferences,
            )
        }

        override fun newArray(size: Int): Array<KitchenPreferencesState?> {
            return arrayOfNulls(size)
        }

    }
}
