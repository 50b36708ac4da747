/*
 * Holds one week's order window with counts of complete and incomplete residents and an optional
 * special-request text. Everything is passed through a Parcel in a fixed order, with both dates
 * carried as Java-serialized objects.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDate

data class KitchenWeekOrder(val id: Long,
                            val activeFrom: LocalDate,
                            val activeTo: LocalDate,
                            val residentsComplete: Int,
                            val residentsIncomplete: Int,
                            val specialRequestMessage: String?): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // LocalDate is Serializable, so it goes through writeSerializable. createFromParcel casts
        // it back.
        out.writeSerializable(activeFrom)
        out.writeSerializable(activeTo)
        // The two counts are stored independently, and no relation between them is checked.
        out.writeInt(residentsComplete)
        out.writeInt(residentsIncomplete)
        // A null message is written and read back as null.
        out.writeString(specialRequestMessage);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KitchenWeekOrder> {
        override fun createFromParcel(parcel: Parcel): KitchenWeekOrder {
            return KitchenWeekOrder(
                parcel.readLong(),
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KitchenWeekOrder?> {
            return arrayOfNulls(size)
        }
    }
}
