/*
 * Parcels a resident's id and full name; the constructor reads them in the same order that
 * writeToParcel writes them.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

data class KitchenDailyOrderResident(
    val id: Long,
    val fullName: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(fullName)
        }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<KitchenDailyOrderResident> {
        override fun createFromParcel(parcel: Parcel): KitchenDailyOrderResident {
            return KitchenDailyOrderResident(parcel)
        }

        override fun newArray(size: Int): Array<KitchenDailyOrderResident?> {
            return arrayOfNulls(size)
        }
    }
}
