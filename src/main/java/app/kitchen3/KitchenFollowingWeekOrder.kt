/*
 * Holds a summary of one week's orders, made up of an optional id, counts of complete and
 * incomplete orders, the week's start and end dates and an optional deadline, so it can be passed
 * through an Android Parcel. writeToParcel lays the fields out in a fixed order, and
 * FollowingWeekOrderCreator reads them back in exactly that order. The Parcelable framework
 * reaches the creator through CREATOR.
 */
package app.kitchen3

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.KitchenOrderDeadline
import java.time.LocalDate

data class KitchenFollowingWeekOrder(
    val weekOrderId: Long?,
    val completeOrders: Int,
    val incompleteOrders: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val orderDeadline: KitchenOrderDeadline?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag records nullability: 0 means null and nothing follows, while 1 means
        // a long follows.
        if (weekOrderId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(weekOrderId)
        }
        parcel.writeInt(completeOrders)
        parcel.writeInt(incompleteOrders)
        // LocalDate is written with Java serialization and read back with readSerializable plus a
        // cast.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        if (orderDeadline == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The deadline writes its own fields here, and the reader rebuilds them through the
            // creator that parcelableCreator looks up for KitchenOrderDeadline, so both sides must
            // agree on its layout.
            orderDeadline.writeToParcel(parcel, flags)
        }
    }

    class FollowingWeekOrderCreator : Parcelable.Creator<KitchenFollowingWeekOrder> {
        override fun createFromParcel(parcel: Parcel): KitchenFollowingWeekOrder {
            // Reads must follow the write order field by field, because a single skipped or
            // swapped read shifts every later value.
            val weekOrderId: Long? = if (parcel.readInt() == 0) null else {
                parcel.readLong()
            }
            val completeOrders = parcel.readInt()
            val incompleteOrders = parcel.readInt()
            val startDate = parcel.readSerializable() as LocalDate
            val endDate = parcel.readSerializable() as LocalDate
            val orderDeadline : KitchenOrderDeadline? = if (parcel.readInt()==0) null else parcelableCreator<KitchenOrderDeadline>().createFromParcel(parcel)

            // Named arguments make the order here independent of the read order above.
            return KitchenFollowingWeekOrder(
                weekOrderId = weekOrderId,
                orderDeadline = orderDeadline,
                startDate = startDate,
                endDate = endDate,
                completeOrders = completeOrders,
                incompleteOrders = incompleteOrders
            )
        }

        override fun newArray(size: Int): Array<KitchenFollowingWeekOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenFollowingWeekOrder> = FollowingWeekOrderCreator()
    }


}
