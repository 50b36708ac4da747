/*
 * Parcels a provider's company: the id, then an optional image behind a 0/1 marker, then the
 * nullable description, and the CREATOR reads them in that same order.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderCompany(
  val id: Long,
  val image: ServiceProviderCompanyImage?,
  val description: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    if (image == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      image.writeToParcel(out, flags)
    }
    // This is written after the image's fields, so the reader must finish the image before reading
    // this string; writeString accepts null, so no marker is needed.
    out.writeString(description)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ServiceProviderCompany> {
      override fun createFromParcel(parcel: Parcel): ServiceProviderCompany =
          ServiceProviderCompany(
              parcel.readLong(),
              if (parcel.readInt() == 0) null else ServiceProviderCompanyImage.CREATOR.createFromParcel(parcel),
              parcel.readString()
          )

      override fun newArray(size: Int): Array<ServiceProviderCompany?> = arrayOfNulls(size)
    }
  }
}
