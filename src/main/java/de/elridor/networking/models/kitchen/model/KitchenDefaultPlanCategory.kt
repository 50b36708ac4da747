/*
 * Describes a named category of a default plan and its items. It is parcelled as id, name, item
 * count, then each item written in place. The constructor reads back in that same order, so both
 * sides must change together.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenDefaultPlanCategory(
    val id: Long,
    val categoryName: String,
    val items: List<KitchenDefaultPlanItem>
) : Parcelable {

    /**
     * Throws a NullPointerException if the name was written as null, because categoryName cannot
     * be null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        categoryName = parcel.readString()!!,
        items = parcel.let {
            // For example, items [a, b] were written as count 2 and then two item records, so two
            // items are read back here.
            val count = it.readInt()
            val list = mutableListOf<KitchenDefaultPlanItem>()
            repeat(count) {
                list.add(
                    KitchenDefaultPlanItem.CREATOR.createFromParcel(parcel)
                )
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(categoryName)
        parcel.let {
            it.writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(it, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KitchenDefaultPlanCategory> {
        override fun createFromParcel(parcel: Parcel): KitchenDefaultPlanCategory =
            KitchenDefaultPlanCategory(parcel)

        override fun newArray(size: Int): Array<KitchenDefaultPlanCategory?> = arrayOfNulls(size)
    }
}
