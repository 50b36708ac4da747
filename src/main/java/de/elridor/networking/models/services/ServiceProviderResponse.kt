/*
 * Parcelable provider response with an id, a name, a service type, an implementation type and a
 * nested company, all written into one Parcel.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderResponse(
    val id: Long,
    val name: String,
    val serviceType: String,
    val serviceImplementationType: String,
    val company: ServiceProviderCompany
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(serviceType)
        parcel.writeString(serviceImplementationType)
        // The company is written inline after the strings with no marker, so createFromParcel must
        // read it last, through the company's own creator.
        company.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceProviderResponse> {
        override fun createFromParcel(parcel: Parcel): ServiceProviderResponse {
            // Each string read uses a non-null assertion, so a null string in the parcel throws
            // instead of producing an object.
            return ServiceProviderResponse(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                serviceType = parcel.readString()!!,
                serviceImplementationType = parcel.readString()!!,
                company = ServiceProviderCompany.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceProviderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
