/*
 * Copies an image's optional content type and URL through an Android Parcel as two strings.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceStoryUserImageContent(
    val contentType: String?,
    val url: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null strings may be written here, and readString gives null back for them, so missing
        // values survive the round trip.
        dest.writeString(contentType)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceStoryUserImageContent> {
        override fun createFromParcel(parcel: Parcel): ServiceStoryUserImageContent {
            // Reads follow the write order, contentType then url; swapping them would swap the
            // values.
            return ServiceStoryUserImageContent(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceStoryUserImageContent?> {
            return arrayOfNulls(size)
        }
    }

}
