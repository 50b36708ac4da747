/*
 * Describes a service provider's integration with a set of kitchens and moves it through a Parcel.
 * Nested provider, node and kitchen objects write themselves inline. Booleans travel as ints, and
 * the kitchen list is prefixed by its size. activeKitchen picks one kitchen from that list.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

import de.elridor.networking.models.services.ServiceProvider
import de.elridor.networking.models.services.ServiceProviderNode

data class KitchenServiceProviderIntegration(
    val id: Long,
    val serviceProvider: ServiceProvider,
    val node: ServiceProviderNode,
    val isEnabled: Boolean,
    val kitchens: List<Kitchen>,
    val isRelativeOrderingEnabled: Boolean
) : Parcelable {

    val activeKitchen: Kitchen get() {
        // Returns the first kitchen not marked deleted; for [deleted A, live B, live C] that is B.
        // first throws NoSuchElementException when the list is empty or every kitchen is deleted.
        return kitchens.first { !it.isDeleted }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        serviceProvider.writeToParcel(parcel, flags)
        node.writeToParcel(parcel, flags)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(kitchens.size)
        for (k in kitchens) {
            k.writeToParcel(parcel, flags)
        }
        // This flag sits after the kitchens, so the reader must finish exactly kitchens.size
        // entries before reading it.
        parcel.writeInt(if (isRelativeOrderingEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KitchenServiceProviderIntegration> {
        override fun createFromParcel(parcel: Parcel): KitchenServiceProviderIntegration {
            return KitchenServiceProviderIntegration(
                parcel.readLong(),
                ServiceProvider.CREATOR.createFromParcel(parcel),
                ServiceProviderNode.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                mutableListOf<Kitchen>().apply { repeat(parcel.readInt()) { (add(Kitchen.CREATOR.createFromParcel(parcel))) } },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<KitchenServiceProviderIntegration?> {
            return arrayOfNulls(size)
        }
    }
}
