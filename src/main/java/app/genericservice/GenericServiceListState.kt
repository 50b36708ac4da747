/*
 * Immutable screen state for the service action list, made up of the header, actions, permission
 * flags, the selected filter and provider integrations. It is written to and read from a Parcel by
 * hand. writeToParcel and createFromParcel must visit the fields in exactly the same order,
 * because the parcel holds only values and no field names.
 */
package app.genericservice

import android.os.Parcel
import android.os.Parcelable
import app.filter2.FilterNodeItem
import de.elridor.R
import app.serviceaction.GenericServiceAction
import de.elridor.networking.models.services.ServiceProviderIntegration

data class GenericServiceListState(
    val header: GenericServiceHeader = GenericServiceHeader("", R.string.generic_service_default_type, "", ""),
    val actions: List<GenericServiceAction> = emptyList(),
    val canCreateMessage: Boolean = false,
    val isEmployee: Boolean = true,
    val filter: FilterNodeItem? = null,
    val serviceProviderIntegrations: List<ServiceProviderIntegration> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, mapFlags: Int) {
        header.writeToParcel(out, mapFlags)
        // Each list is written as a count followed by that many entries. For example, 2 followed
        // by two actions tells the reader how many to read before moving on.
        out.writeInt(actions.size)
        actions.forEach { it.writeToParcel(out, mapFlags) }
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (canCreateMessage) 1 else 0)
        out.writeInt(if (isEmployee) 1 else 0)
        // A 0/1 marker comes before the filter so that, on reading, a null filter can be told
        // apart from one that is present.
        if (filter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            filter.writeToParcel(out, mapFlags)
        }
        out.writeInt(serviceProviderIntegrations.size)
        serviceProviderIntegrations.forEach { it.writeToParcel(out, mapFlags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericServiceListState> {
            override fun createFromParcel(parcel: Parcel): GenericServiceListState {
                // The header's creator reads its four fields, which leaves the parcel positioned
                // at the actions count.
                val header = GenericServiceHeader.CREATOR.createFromParcel(parcel)
                val actionsSize = parcel.readInt()
                val actions =
                    (0 until actionsSize).map { GenericServiceAction.CREATOR.createFromParcel(parcel) }
                val canCreateMessage = parcel.readInt() != 0
                val isEmployee = parcel.readInt() != 0
                val filter = if (parcel.readInt() == 0) {
                    null
                } else {
                    FilterNodeItem.CREATOR.createFromParcel(parcel)
                }
                val integrationsSize = parcel.readInt()
                val integrations = (0 until integrationsSize).map {
                    ServiceProviderIntegration.CREATOR.createFromParcel(parcel)
                }
                return GenericServiceListState(
                    header,
                    actions,
                    canCreateMessage,
                    isEmployee,
                    filter,
                    integrations
                )
            }

            override fun newArray(size: Int): Array<GenericServiceListState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
