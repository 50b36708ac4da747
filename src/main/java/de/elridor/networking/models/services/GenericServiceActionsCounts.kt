/*
 * Parcels one unread count as a single int, and createFromParcel reads it back as one int. The
 * zero default applies only when the class is built in code, not when it is read from a parcel.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class GenericServiceActionsCounts(
    val unread: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(unread)
    }

    companion object CREATOR : Parcelable.Creator<GenericServiceActionsCounts> {
        /**
         * Must read exactly one int, because GenericServiceCounts nests this class without any
         * length marker.
         */
        override fun createFromParcel(parcel: Parcel) = GenericServiceActionsCounts(
            unread = parcel.readInt()
        )

        override fun newArray(size: Int): Array<GenericServiceActionsCounts?> = arrayOfNulls(size)
    }
}
