/*
 * Holds one default plan: a meal, its categories and the date the plan becomes active. It is
 * passed between Android components as a Parcel. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them: id, meal, category count, each category, then the
 * date.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class KitchenDefaultPlan(
    val id: Long,
    val meal: KitchenDefaultPlanMeal,
    val categories: List<KitchenDefaultPlanCategory>,
    val activeFrom: LocalDate
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        meal = KitchenDefaultPlanMeal.CREATOR.createFromParcel(parcel),
        categories = parcel.let {
            // The count tells how many category records follow. A count of 0 gives an empty list.
            val count = it.readInt()
            val list = mutableListOf<KitchenDefaultPlanCategory>()
            repeat(count) {
                list.add(
                    KitchenDefaultPlanCategory.CREATOR.createFromParcel(parcel)
                )
            }
            list
        },
        activeFrom = parcel.readSerializable() as LocalDate
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The meal is written in place with no type marker, so the reader calls the meal CREATOR
        // directly at this position.
        meal.writeToParcel(parcel, flags)
        parcel.let {
            it.writeInt(categories.size)
            categories.forEach { category ->
                category.writeToParcel(it, flags)
            }
        }
        // LocalDate goes as a Serializable and is cast back on read. It stays last to match the
        // constructor.
        parcel.writeSerializable(activeFrom)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KitchenDefaultPlan> {
        override fun createFromParcel(parcel: Parcel): KitchenDefaultPlan =
            KitchenDefaultPlan(parcel)

        override fun newArray(size: Int): Array<KitchenDefaultPlan?> = arrayOfNulls(size)
    }

}
