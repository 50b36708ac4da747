/*
 * Parcels the full and preview variants of a company image. Each is optional and preceded by its
 * own 0/1 marker, so either, both or neither may be present.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderCompanyImage(
  val full: ServiceProviderCompanyImageResponse?,
  val preview: ServiceProviderCompanyImageResponse?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    if (full == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      full.writeToParcel(out, flags)
    }
    if (preview == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      preview.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ServiceProviderCompanyImage> {
      override fun createFromParcel(parcel: Parcel): ServiceProviderCompanyImage =
          ServiceProviderCompanyImage(
              if (parcel.readInt() == 0) null
              else ServiceProviderCompanyImageResponse.CREATOR.createFromParcel(parcel),
              if (parcel.readInt() == 0) null
              else ServiceProviderCompanyImageResponse.CREATOR.createFromParcel(parcel)
          )

      override fun newArray(size: Int): Array<ServiceProviderCompanyImage?> = arrayOfNulls(size)
    }
  }
}
