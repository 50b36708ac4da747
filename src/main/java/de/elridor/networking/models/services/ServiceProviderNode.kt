/*
 * Parcelable node model with an id and a name, written into a Parcel and rebuilt from one.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderNode(
    val id: Long,
    val name: String
) : Parcelable {
    /**
     * Parcel reads are positional, so this id-then-name order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceProviderNode> {
        override fun createFromParcel(parcel: Parcel): ServiceProviderNode {
            // Throws if the name read back from the parcel is null.
            return ServiceProviderNode(
                id = parcel.readLong(),
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceProviderNode?> {
            return arrayOfNulls(size)
        }
    }
}
