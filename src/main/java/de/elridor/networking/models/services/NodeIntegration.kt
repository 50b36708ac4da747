/*
 * Parcelable record of one node integration. It holds a service provider, that provider's node, an
 * enabled flag, a customer identification, a contact person and email notification settings.
 * writeToParcel flattens the nested objects inline into the same parcel, and createFromParcel
 * reads every field back in the identical sequence through each nested type's CREATOR. Reordering
 * either side alone corrupts every field after the change.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class NodeIntegration(
    val id: Long,
    val serviceProvider: ServiceProvider,
    val serviceProviderNode: ServiceProviderNode,
    val enabled: Boolean,
    val customerIdentification: String,
    val contactPerson: String,
    val emailNotifications: EmailNotifications
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The nested writers add no length or type marker, so the reader must call the matching
        // CREATOR at exactly this position.
        serviceProvider.writeToParcel(parcel, flags)
        serviceProviderNode.writeToParcel(parcel, flags)
        // The flag is stored as an int, 1 or 0. On reading, any nonzero value becomes true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(customerIdentification)
        parcel.writeString(contactPerson)
        emailNotifications.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeIntegration> {
        override fun createFromParcel(parcel: Parcel): NodeIntegration {
            return NodeIntegration(
                id = parcel.readLong(),
                serviceProvider = ServiceProvider.CREATOR.createFromParcel(parcel),
                serviceProviderNode = ServiceProviderNode.CREATOR.createFromParcel(parcel),
                enabled = parcel.readInt() != 0,
                customerIdentification = parcel.readString()!!,
                contactPerson = parcel.readString()!!,
                emailNotifications = EmailNotifications.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<NodeIntegration?> {
            return arrayOfNulls(size)
        }
    }
}
