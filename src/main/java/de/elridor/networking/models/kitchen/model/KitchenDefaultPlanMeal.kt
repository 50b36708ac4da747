/*
 * The meal of a default plan, with an id and a name. KitchenDefaultPlan writes it in place right
 * after the plan id. The constructor reads id then name and throws if the name comes back null.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenDefaultPlanMeal(
    val id: Long,
    val mealName: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        mealName = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mealName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KitchenDefaultPlanMeal> {
        override fun createFromParcel(parcel: Parcel): KitchenDefaultPlanMeal =
            KitchenDefaultPlanMeal(parcel)

        override fun newArray(size: Int): Array<KitchenDefaultPlanMeal?> = arrayOfNulls(size)
    }
}
