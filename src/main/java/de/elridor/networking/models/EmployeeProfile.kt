/*
 * Holds a minimal employee profile that can travel in an Android Parcel; the Parcel constructor
 * must read the four fields in the order writeToParcel writes them: id, first name, last name,
 * image.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class EmployeeProfile(
        val id: Long,
        val firstName: String,
        val lastName: String,
        val image: String?
) : Parcelable {
    /**
     * Both names are read with !!, so a parcel holding null there throws; only image may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(firstName)
            writeString(lastName)
            writeString(image)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmployeeProfile> {
        override fun createFromParcel(parcel: Parcel) = EmployeeProfile(parcel)

        override fun newArray(size: Int): Array<EmployeeProfile?> = arrayOfNulls(size)
    }
}
