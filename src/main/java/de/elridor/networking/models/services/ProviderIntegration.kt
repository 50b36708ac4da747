/*
 * Holds one provider integration as plain ids and settings, and implements Parcelable by hand so
 * it can be passed in an Android Parcel. writeToParcel and createFromParcel must handle the same
 * fields in the same order.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ProviderIntegration(
    val id: Long,
    val serviceProviderId: Long,
    val nodeId: Long,
    val enabled: Boolean,
    val emailNotification: EmailNotifications,
    val customerIdentification: String?,
    val contactPerson: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProviderIntegration> {
        override fun createFromParcel(parcel: Parcel): ProviderIntegration {
            // Reads the fields in the order writeToParcel wrote them. Any nonzero int becomes
            // enabled = true, and the email settings are read in between by
            // EmailNotifications.CREATOR.
            return ProviderIntegration(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                EmailNotifications.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProviderIntegration?> {
            return arrayOfNulls<ProviderIntegration?>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeLong(serviceProviderId)
            writeLong(nodeId)
            // Stores enabled as 1 or 0, matching the nonzero check on read.
            writeInt(if (enabled) 1 else 0)
            // The email settings sit inline between the ids and the strings, so their layout must
            // match what EmailNotifications.CREATOR reads.
            emailNotification.writeToParcel(out, flags)
            writeString(customerIdentification)
            writeString(contactPerson)
        }
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }
}
