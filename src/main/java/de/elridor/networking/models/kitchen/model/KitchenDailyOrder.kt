/*
 * Carries one dated daily order, with an optional weekly order id, resident and meal list, through
 * an Android Parcel. writeToParcel and the Parcel constructor mirror each other field by field,
 * and each nullable value is preceded by a 0 or 1 presence marker. Any change to one side must be
 * made to the other in the same order, or later fields are read from the wrong bytes.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class KitchenDailyOrder(
    val id: Long,
    val weeklyMealOrderId: Long?,
    val resident: KitchenDailyOrderResident?,
    val date: LocalDate,
    val meals: List<KitchenMeal>?,
    var isActive: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else KitchenDailyOrderResident.createFromParcel(parcel),
        parcel.readSerializable() as LocalDate,
        if (parcel.readInt() == 0) null
        else {
            val meals = ArrayList<KitchenMeal>()
            val mealsLength: Int = parcel.readInt()
            for (i in 0 until mealsLength) meals.add(KitchenMeal.createFromParcel(parcel))
            meals
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (weeklyMealOrderId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(weeklyMealOrderId)
        }
        if (resident == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            resident.writeToParcel(parcel, flags)
        }
        // The date is written as a Serializable and cast back to LocalDate when read.
        parcel.writeSerializable(date)
        if (meals == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size goes before the meals so the reader knows how many to read; for example,
            // two meals are written as 1, 2, then both meals.
            parcel.writeInt(meals.size)
            meals.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KitchenDailyOrder> {
        override fun createFromParcel(parcel: Parcel): KitchenDailyOrder = KitchenDailyOrder(parcel)

        override fun newArray(size: Int): Array<KitchenDailyOrder?> = arrayOfNulls(size)
    }
}
