/*
 * Holds an integration type's id and name so it can travel in an Android Parcel. writeToParcel
 * writes the id, then the name. CREATOR reads them back in that same order and throws if the name
 * comes back null.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class IntegrationType(
    val id: Long,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegrationType> {
        override fun createFromParcel(parcel: Parcel): IntegrationType {
            return IntegrationType(
                id = parcel.readLong(),
                name = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IntegrationType?> {
            return arrayOfNulls(size)
        }
    }
}
