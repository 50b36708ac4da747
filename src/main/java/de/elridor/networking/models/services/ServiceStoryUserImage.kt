/*
 * Lets a pair of preview and full-size image contents pass through an Android Parcel, handing each
 * half to ServiceStoryUserImageContent.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceStoryUserImage(
    val preview: ServiceStoryUserImageContent,
    val full: ServiceStoryUserImageContent
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes preview and then full with no separator, so the parcel holds four strings in a
        // row, and createFromParcel must read them in this order.
        preview.writeToParcel(dest, flags)
        full.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceStoryUserImage> {
        override fun createFromParcel(parcel: Parcel): ServiceStoryUserImage {
            // Arguments are evaluated left to right, so the first read fills preview and the
            // second fills full.
            return ServiceStoryUserImage(
                ServiceStoryUserImageContent.createFromParcel(parcel),
                ServiceStoryUserImageContent.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceStoryUserImage?> {
            return arrayOfNulls(size)
        }
    }

}
