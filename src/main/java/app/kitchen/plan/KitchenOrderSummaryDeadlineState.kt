/*
 * Holds the deadline screen's resident, date and list of meals, and flattens them into a Parcel
 * and back. writeToParcel and DeadlineStateCreator.createFromParcel form a pair that share one
 * field order, and CREATOR exposes that creator.
 */
package app.kitchen.plan

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenMeal
import de.elridor.networking.models.kitchen.model.KitchenResident
import java.time.LocalDate

/**
 * orders defaults to empty, so a state built from resident and date alone carries no meals.
 */
data class KitchenOrderSummaryDeadlineState(
    val resident: KitchenResident,
    val date: LocalDate,
    val orders: List<KitchenMeal> = emptyList()
) : Parcelable {

    class DeadlineStateCreator : Parcelable.Creator<KitchenOrderSummaryDeadlineState> {
        override fun createFromParcel(parcel: Parcel): KitchenOrderSummaryDeadlineState {
            // Reads must follow the exact order of writeToParcel: resident, then date, then the
            // meal count and that many meals.
            return KitchenOrderSummaryDeadlineState(
                KitchenResident.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDate,
                MutableList(parcel.readInt()) { KitchenMeal.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<KitchenOrderSummaryDeadlineState?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String =
        "KitchenOrderSummaryDeadlineState(resident=" + resident + ", date=" + date + ", orders=" + orders + ")"

    override fun describeContents() = 0

    /**
     * Any change to this order or to these types must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        resident.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
        // The count goes first so the reader knows how many meals follow; an empty list writes 0
        // and nothing after it.
        parcel.writeInt(orders.size)
        orders.forEach { meal ->
            meal.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenOrderSummaryDeadlineState> =
            DeadlineStateCreator()
    }
}
