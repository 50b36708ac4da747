/*
 * Holds service provider integrations as Parcelable state. writeToParcel writes the count and then
 * each integration, and CREATOR reads the count and then that many integrations in the same order.
 */
package app.services

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.services.ServiceProviderIntegration

data class ServicesState(val serviceProviderIntegrations: List<ServiceProviderIntegration> = emptyList()) :
	Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(serviceProviderIntegrations.size)
		serviceProviderIntegrations.forEach {
			it.writeToParcel(dest, flags)
		}

	}

	companion object CREATOR : Parcelable.Creator<ServicesState> {
		override fun createFromParcel(parcel: Parcel): ServicesState {
			val size = parcel.readInt()
			val serviceProviderIntegrations = mutableListOf<ServiceProviderIntegration>()
			// A count of 0 gives an empty list; these reads must stay in step with writeToParcel.
			repeat(size) {
				serviceProviderIntegrations += ServiceProviderIntegration.CREATOR.createFromParcel(parcel)
			}

			return ServicesState(
				serviceProviderIntegrations = serviceProviderIntegrations,
			)
		}

		override fun newArray(size: Int): Array<ServicesState?> = arrayOfNulls(size)
	}
}
