/*
 * Carries a kitchen's id, order rhythm, optional order deadline and deletion flag between Android
 * components by writing them to a Parcel and reading them back. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package de.elridor.networking.models.kitchen.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.KitchenOrderDeadline

data class Kitchen(
    val id: Long,
    val orderRhythmInWeeks: Int,
    val orderDeadline: KitchenOrderDeadline?,
    val isDeleted: Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<KitchenOrderDeadline>().createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(orderRhythmInWeeks)
        // A 0 or 1 marker goes before the deadline so the reader knows whether a deadline body
        // follows; the deletion flag is likewise stored as 0 or 1.
        if (orderDeadline == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            orderDeadline.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Kitchen> {
        override fun createFromParcel(parcel: Parcel): Kitchen = Kitchen(parcel)

        override fun newArray(size: Int): Array<Kitchen?> = arrayOfNulls(size)
    }
}
