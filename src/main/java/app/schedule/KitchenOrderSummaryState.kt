/*
 * Holds the kitchen order summary screen state and flattens it to and from a Parcel. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order: integration, date, group
 * count, then each node followed by its resident count and residents, and last the search query.
 */
package app.schedule

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import node.NodeItem
import java.time.LocalDate

data class KitchenOrderSummaryState(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val date: LocalDate,
    val residents: Map<NodeItem, List<KitchenResident>> = emptyMap(),
    val searchQuery: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            kitchenServiceProviderIntegration.writeToParcel(this, flags)
            writeSerializable(date)
            // Each map entry is written as the node, then its list length, then the list items.
            // The reader relies on these counts to know how many items to read.
            writeInt(residents.size)
            residents.forEach { (key, list) ->
                key.writeToParcel(this, flags)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            }
            writeString(searchQuery)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<KitchenOrderSummaryState> {
        override fun createFromParcel(parcel: Parcel): KitchenOrderSummaryState {
            val integration = KitchenServiceProviderIntegration.CREATOR.createFromParcel(parcel)
            val date = parcel.readSerializable() as LocalDate
            // The outer readInt runs once when the range is built. The inner readInt runs once per
            // group, right after that group's node, matching the write order.
            val residents =
                (0 until parcel.readInt()).associate { _ ->
                    NodeItem.CREATOR.createFromParcel(parcel) to
                            (0 until parcel.readInt()).map {
                                KitchenResident.CREATOR.createFromParcel(parcel)
                            }.toMutableList()
                }
            // The query is written from a non-null String, so the non-null assertion holds for
            // parcels produced by writeToParcel.
            val searchQuery = parcel.readString()!!
            return KitchenOrderSummaryState(integration, date, residents, searchQuery)
        }

        override fun newArray(size: Int): Array<KitchenOrderSummaryState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
