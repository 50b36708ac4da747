/*
 * Holds the state of the week-order screen, covering the employee flag, the provider integration,
 * daily orders, following weeks' orders, a past-orders date range, the create permission and the
 * resident, in a form that can be written to and rebuilt from a Parcel. writeToParcel and
 * KitchenWeekOrderStateCreator share one fixed layout. Booleans are stored as ints, nullable
 * objects sit behind a 0 or 1 flag, and lists are written as a count followed by their elements.
 * Each nested type writes itself with its own writeToParcel and is read back through its CREATOR,
 * so changing a field means changing both methods in step.
 */
package app.kitchen3

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate

/**
 * Only isEmployee is required, and the other fields default to null, empty lists or false, so an
 * initial state can be built from that flag alone.
 */
data class KitchenWeekOrderState(
    val isEmployee: Boolean,
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration? = null,
    val dailyOrders: List<KitchenDailyOrder> = listOf(),
    val followingWeeksOrders: List<KitchenFollowingWeekOrder> = listOf(),
    val pastOrdersStartDate: LocalDate? = null,
    val pastOrdersEndDate: LocalDate? = null,
    val hasCreateOrderPermission: Boolean = false,
    val resident: KitchenResident? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as 1 or 0 and is read back as "!= 0", so any nonzero int would
        // count as true.
        parcel.writeInt(if (isEmployee) 1 else 0)
        if (kitchenServiceProviderIntegration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            kitchenServiceProviderIntegration.writeToParcel(parcel, flags)
        }
        // The count comes first so that the reader knows how many records to pull. For example,
        // three daily orders are written as int 3 followed by three order records.
        parcel.writeInt(dailyOrders.size)
        for (dailyOrder in dailyOrders) dailyOrder.writeToParcel(parcel, flags)
        parcel.writeInt(followingWeeksOrders.size)
        for (followingWeeksOrder in followingWeeksOrders) followingWeeksOrder.writeToParcel(
            parcel,
            flags
        )
        // These dates may be null. writeSerializable accepts null, and the reader's
        // readSerializable returns null, which the cast to LocalDate? keeps.
        parcel.writeSerializable(pastOrdersStartDate)
        parcel.writeSerializable(pastOrdersEndDate)
        parcel.writeInt(if (hasCreateOrderPermission) 1 else 0)
        if (resident == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            resident.writeToParcel(parcel, flags)
        }
    }

    class KitchenWeekOrderStateCreator : Parcelable.Creator<KitchenWeekOrderState> {
        override fun createFromParcel(parcel: Parcel): KitchenWeekOrderState {
            // Reads repeat the write order exactly, because Parcel values carry no field names.
            val isEmployee = parcel.readInt() != 0
            val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration? =
                if (parcel.readInt() == 0) null else KitchenServiceProviderIntegration.CREATOR.createFromParcel(
                    parcel
                )
            val dailyOrderSize = parcel.readInt()
            // The list is sized from the count that was just read, and the loop below consumes
            // exactly that many records.
            val dailyOrders: MutableList<KitchenDailyOrder> = ArrayList(dailyOrderSize)
            for (i in 0 until dailyOrderSize) dailyOrders.add(
                KitchenDailyOrder.CREATOR.createFromParcel(
                    parcel
                )
            )
            val orderSize = parcel.readInt()
            val followingOrders: MutableList<KitchenFollowingWeekOrder> = ArrayList(orderSize)
            // Each element is rebuilt by KitchenFollowingWeekOrder's creator, which mirrors that
            // class's own writeToParcel.
            for (i in 0 until orderSize) followingOrders.add(KitchenFollowingWeekOrder.CREATOR.createFromParcel(parcel))
            val pastOrdersStartDate = parcel.readSerializable() as LocalDate?
            val pastOrdersEndDate = parcel.readSerializable() as LocalDate?
            val hasCreateOrderPermission = parcel.readInt() != 0
            // The resident is the last field written, so it is the last flag and object read.
            val resident: KitchenResident? = if (parcel.readInt() == 0) null
            else KitchenResident.CREATOR.createFromParcel(parcel)
            return KitchenWeekOrderState(
                isEmployee = isEmployee,
                kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
                dailyOrders = dailyOrders,
                followingWeeksOrders = followingOrders,
                pastOrdersStartDate = pastOrdersStartDate,
                pastOrdersEndDate = pastOrdersEndDate,
                hasCreateOrderPermission = hasCreateOrderPermission,
                resident = resident
            )
        }

        override fun newArray(size: Int): Array<KitchenWeekOrderState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenWeekOrderState> = KitchenWeekOrderStateCreator()
    }

}
