/*
 * Id and name of a location node, made parcelable. writeToParcel writes the id as a long, then the
 * name as a string. CREATOR.createFromParcel must read them in that same order, and its non-null
 * assertion throws if the stored name is null.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class LocationNodeResponse(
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

    companion object CREATOR : Parcelable.Creator<LocationNodeResponse> {
        override fun createFromParcel(parcel: Parcel): LocationNodeResponse {
            return LocationNodeResponse(
                id = parcel.readLong(),
                name = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LocationNodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
