/*
 * Holds the parcelable state of a kitchen order being created: the start and working dates, the
 * chosen meals and a no-order flag. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them: startDate, workingDate, meal count, each meal, then noOrder as an
 * int.
 */
package kitchen

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenMeal
import java.time.LocalDate

data class KitchenCreateOrderState(
    val startDate: LocalDate,
    val workingDate: LocalDate,
    val meals: List<KitchenMeal> = listOf(),
    val noOrder: Boolean = false
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDate,
        parcel.readSerializable() as LocalDate,
        mutableListOf<KitchenMeal>().apply {
            // The count written first says how many meals follow; a count of 0 gives an empty
            // list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(KitchenMeal.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(workingDate)
        parcel.writeInt(meals.size)
        meals.forEach { it.writeToParcel(parcel, flags) }
        // The Boolean is stored as 1 or 0 and read back as != 0, so any non-zero value means true.
        parcel.writeInt(if (noOrder) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<KitchenCreateOrderState> {
        override fun createFromParcel(parcel: Parcel): KitchenCreateOrderState {
            return KitchenCreateOrderState(parcel)
        }

        override fun newArray(size: Int): Array<KitchenCreateOrderState?> {
            return arrayOfNulls(size)
        }
    }
}
