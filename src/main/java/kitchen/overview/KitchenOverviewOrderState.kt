/*
 * Holds the state of one week order overview screen and converts it to and from a Parcel by hand.
 * writeToParcel and createFromParcel must keep the same field order and encodings. The residents
 * map is written as an entry count, followed by each node item with its own resident count and
 * residents. Each nullable Int is written as a 0/1 presence flag, followed by the value only when
 * it is present. A field added to the constructor has to be written and read at the same position
 * in both methods, or every later read shifts.
 */
package kitchen.overview

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import node.NodeItem

/**
 * State of the kitchen order overview
 *
 * @property kitchenServiceProviderIntegration The kitchen service provider integration
 * @property weekOrderId The ID of the week order
 * @property weekStartDate The start date of the week order
 * @property weekEndDate The end date of the week order
 * @property residents The kitchen residents grouped by node item
 * @property completeOrders How many orders are complete
 * @property incompleteOrders How many orders are not complete
 * @property message An optional message text
 * @property searchQuery The current search query
 */
data class KitchenOverviewOrderState(
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val weekOrderId: Long,
    val weekStartDate: LocalDate? = null,
    val weekEndDate: LocalDate? = null,
    val residents: Map<NodeItem, List<KitchenResident>> = emptyMap(),
    val completeOrders: Int? = null,
    val incompleteOrders: Int? = null,
    val message: String? = null,
    val searchQuery: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The integration goes first in the parcel, matching createFromParcel, which reads it
            // first through KitchenServiceProviderIntegration.CREATOR.
            kitchenServiceProviderIntegration.writeToParcel(this, flags)
            writeLong(weekOrderId)
            // LocalDate is Serializable, and writeSerializable accepts null, so the optional dates
            // need no presence flag.
            writeSerializable(weekStartDate)
            writeSerializable(weekEndDate)

            // For example, two nodes holding 3 and 0 residents are written as 2, node A, 3, the
            // three residents, node B, 0.
            writeInt(residents.size)
            residents.forEach { (nodeItem, kitchenResidents) ->
                nodeItem.writeToParcel(this, flags)
                writeInt(kitchenResidents.size)
                kitchenResidents.forEach { it.writeToParcel(this, flags) }
            }

            // A null count is written as a single 0, and a value of 4 as 1 followed by 4.
            if (completeOrders == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(completeOrders)
            }

            if (incompleteOrders == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(incompleteOrders)
            }
            // message may be null, but searchQuery is non-null and is read back with a non-null
            // assertion.
            writeString(message)
            writeString(searchQuery)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KitchenOverviewOrderState> {
        override fun createFromParcel(parcel: Parcel): KitchenOverviewOrderState {
            return parcel.run {
                val kitchenServiceProviderIntegration =
                    KitchenServiceProviderIntegration.CREATOR.createFromParcel(this)
                val weekOrderId = readLong()

                // A null written by writeSerializable reads back as null, which the nullable cast
                // accepts.
                val weekStartDate = readSerializable() as LocalDate?
                val weekEndDate = readSerializable() as LocalDate?

                val residentsSize = readInt()
                // A LinkedHashMap keeps the node items in the order they were written; it is
                // presized with the stored count.
                val residents = LinkedHashMap<NodeItem, List<KitchenResident>>(residentsSize)
                for (i in 0 until residentsSize) {
                    val nodeItem = NodeItem.CREATOR.createFromParcel(this)
                    val kitchenResidentsSize = readInt()
                    val kitchenResident = ArrayList<KitchenResident>(kitchenResidentsSize)

                    for (j in 0 until kitchenResidentsSize) {
                        kitchenResident.add(KitchenResident.CREATOR.createFromParcel(this))
                    }
                    residents[nodeItem] = kitchenResident
                }

                // The flag is read first, and the value is read only when the flag is non-zero,
                // which mirrors the write side; 0 yields null without consuming another int.
                val completeOrders = if (readInt() == 0) null else readInt()
                val incompleteOrders = if (readInt() == 0) null else readInt()
                val message = readString()
                // searchTVFocused receives the search query. The assertion cannot fail for parcels
                // built by writeToParcel, since searchQuery is a non-null String.
                val searchTVFocused = readString()!!
                KitchenOverviewOrderState(
                    kitchenServiceProviderIntegration,
                    weekOrderId,
                    weekStartDate,
                    weekEndDate,
                    residents,
                    completeOrders,
                    incompleteOrders,
                    message,
                    searchTVFocused
                )
            }
        }

        /**
         * Parcelable requires newArray; it returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<KitchenOverviewOrderState?> {
            return arrayOfNulls(size)
        }
    }
}
