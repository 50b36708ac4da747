/*
 * Parcels a dated plan that holds a list of meals and a completion flag. The meals come first as a
 * size prefix followed by each meal's own parcel output. The date and flag therefore sit after all
 * meal data and can only be read once every meal record has been consumed.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class KitchenPlan(
    val id: Long,
    val meals: List<KitchenMeal>,
    val date: LocalDate,
    val isCompleted: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeInt(meals.size)
            for (meal in meals) {
                meal.writeToParcel(parcel, flags)
            }
            // LocalDate goes into the parcel through Java serialization rather than as primitive
            // fields.
            writeSerializable(date)
            writeInt(if (isCompleted) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<KitchenPlan> {
        override fun createFromParcel(parcel: Parcel): KitchenPlan {
            val id = parcel.readLong()
            // The size is read into a local first so the count is taken before any meal data is
            // consumed.
            val mealsSize = parcel.readInt()
            val meals = mutableListOf<KitchenMeal>().apply {
                repeat(mealsSize) {
                    add(KitchenMeal.CREATOR.createFromParcel(parcel))
                }
            }
            // The !! throws if a null was serialized, and the cast throws if the object is not a
            // LocalDate.
            val date = parcel.readSerializable()!! as LocalDate
            val isCompleted = parcel.readInt() != 0
            return KitchenPlan(id, meals, date, isCompleted)
        }

        override fun newArray(size: Int): Array<KitchenPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenPlan> = Creator()
    }
}
