/*
 * Parcels an image's content type and url as two nullable strings, read back in the order they
 * were written.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderCompanyImageResponse(
  val contentType: String?,
  val url: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so unlike the other models these fields
    // need no 0/1 marker.
    out.writeString(contentType)
    out.writeString(url)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ServiceProviderCompanyImageResponse> {
      override fun createFromParcel(parcel: Parcel): ServiceProviderCompanyImageResponse =
          ServiceProviderCompanyImageResponse(parcel.readString(), parcel.readString())

      override fun newArray(size: Int): Array<ServiceProviderCompanyImageResponse?> =
          arrayOfNulls(size)
    }
  }
}
