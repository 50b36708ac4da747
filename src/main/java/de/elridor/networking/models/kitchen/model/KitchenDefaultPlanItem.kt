/*
 * A single plan item with an id and a name, parcelled in that order. The constructor reads id then
 * name and throws if the name comes back null, so writer and reader must keep the same field
 * order.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenDefaultPlanItem(
    val id: Long,
    val itemName: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        itemName = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(itemName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KitchenDefaultPlanItem> {
        override fun createFromParcel(parcel: Parcel): KitchenDefaultPlanItem =
            KitchenDefaultPlanItem(parcel)

        override fun newArray(size: Int): Array<KitchenDefaultPlanItem?> = arrayOfNulls(size)
    }

}
