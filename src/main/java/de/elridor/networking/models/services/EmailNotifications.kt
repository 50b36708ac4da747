/*
 * Parcelable holder of a required flag and an optional recipient, so the pair can travel through a
 * Parcel; writeToParcel and CREATOR must keep the same field order, flag first and recipient
 * second.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class EmailNotifications (val isRequired: Boolean, val recipient: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isRequired) 1 else 0)
        out.writeString(recipient)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailNotifications> = object : Parcelable.Creator<EmailNotifications> {
            override fun createFromParcel(parcel: Parcel) = EmailNotifications (
                (parcel.readInt() != 0),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<EmailNotifications?> {
                return arrayOfNulls(size)
            }
        }
    }
}
