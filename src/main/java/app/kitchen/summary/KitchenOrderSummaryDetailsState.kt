/*
 * Parcelable screen state for the order summary: resident, date, create-order permission and
 * ordered meals. writeToParcel and createFromParcel must use the same field order: resident, date
 * as Serializable, the boolean as an int, then a meal count followed by each meal.
 */
package app.kitchen.summary

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenMeal
import de.elridor.networking.models.kitchen.model.KitchenResident
import java.time.LocalDate
import java.util.ArrayList

data class KitchenOrderSummaryDetailsState(
  val resident: KitchenResident,
  val date: LocalDate,
  val hasCreateOrderPermission: Boolean,
  val orders: List<KitchenMeal> = emptyList()
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    resident.writeToParcel(out, flags)
    out.writeSerializable(date)
    // Parcel stores the boolean as 1 or 0; the reader treats any non-zero value as true.
    out.writeInt(if (hasCreateOrderPermission) 1 else 0)
    // This count tells createFromParcel how many meals to read, since the meals are written back
    // to back with no delimiter.
    out.writeInt(orders.size)
    for (meal in orders) {
      meal.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<KitchenOrderSummaryDetailsState> {
    override fun createFromParcel(parcel: Parcel): KitchenOrderSummaryDetailsState {
      val resident = KitchenResident.CREATOR.createFromParcel(parcel)
      // readSerializable returns a nullable value, so a null date would throw at this non-null
      // cast.
      val date = parcel.readSerializable() as LocalDate
      val hasCreateOrderPermission = parcel.readInt() != 0
      val size = parcel.readInt()
      val orders = ArrayList<KitchenMeal>(size)
      for (index in 0 until size) {
        orders.add(KitchenMeal.CREATOR.createFromParcel(parcel))
      }
      return KitchenOrderSummaryDetailsState(resident, date, hasCreateOrderPermission, orders)
    }

    override fun newArray(size: Int): Array<KitchenOrderSummaryDetailsState?> {
      return arrayOfNulls(size)
    }
  }
}
