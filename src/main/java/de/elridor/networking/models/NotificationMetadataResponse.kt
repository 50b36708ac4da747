/*
 * Holds a nullable unseen-event count that only this class can set, and parcels itself as a lone
 * int marker.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

class NotificationMetadataResponse : Parcelable {
    var unseenEvents: Int? = null
        private set

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NotificationMetadataResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationMetadataResponse {
            // The marker is read only to keep the parcel position aligned, and the returned object
            // always has unseenEvents null.
            parcel.readInt()
            return NotificationMetadataResponse()
        }

        override fun newArray(size: Int): Array<NotificationMetadataResponse?> {
            return arrayOfNulls(size)
        }
    }

}
