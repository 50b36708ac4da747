/*
 * Describes an invitation for a relative, with the residents it covers and optional notification
 * types, and lets it travel in a Parcel. The Parcel constructor reads back exactly what
 * writeToParcel writes, in this order: three strings, a resident count and then each resident, the
 * phone number, and then a flag followed by the notification types. Changing one side without the
 * other breaks reading.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class InviteRelativeJson(val email: String,
                              val firstName: String,
                              val lastName: String,
                              val residents: List<ResidentRequestJson>,
                              var phoneNumber: String? = null,
                              val notificationTypes: MutableList<NotificationType>? = null) : Parcelable {
    /**
     * A null email or name in the parcel throws at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<ResidentRequestJson>(size).apply {
                    // Reads as many residents as the count read just before, each through the
                    // resident's own CREATOR.
                    repeat(size) {
                        add(ResidentRequestJson.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readInt().let {
                // A 0 flag means the list was null; any other value means a size follows, then
                // that many enum names.
                if (it == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<NotificationType>(size).apply {
                        repeat(size) {
                            // valueOf throws if a name matches no NotificationType constant.
                            add(NotificationType.valueOf(parcel.readString()!!))
                        }
                    }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeInt(residents.size)
            residents.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(phoneNumber)
            // The 0/1 flag keeps a null list apart from an empty one; a two-item list writes 1, 2,
            // then both names.
            if (notificationTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(notificationTypes.size)
                notificationTypes.forEach {
                    writeString(it.name)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteRelativeJson> {
        override fun createFromParcel(parcel: Parcel): InviteRelativeJson {
            return InviteRelativeJson(parcel)
        }

        override fun newArray(size: Int): Array<InviteRelativeJson?> {
            return arrayOfNulls(size)
        }
    }
}
