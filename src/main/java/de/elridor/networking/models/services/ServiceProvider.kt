/*
 * Flattens a service provider into an Android Parcel and rebuilds it. The id, the three strings
 * and then the optional company are written in a fixed order, and the CREATOR reads them back in
 * that same order.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProvider(
  val id: Long,
  val name: String,
  val serviceType: String,
  val serviceImplementationType: String,
  val company: ServiceProviderCompany?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(name)
    out.writeString(serviceType)
    out.writeString(serviceImplementationType)
    // A 0/1 marker goes before the company so the reader knows whether company fields follow;
    // without it a null company could not be told apart from the start of one.
    if (company == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      company.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ServiceProvider> {
      override fun createFromParcel(parcel: Parcel): ServiceProvider =
          ServiceProvider(
              parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
              if (parcel.readInt() == 0) null else ServiceProviderCompany.CREATOR.createFromParcel(parcel)
          )

      override fun newArray(size: Int): Array<ServiceProvider?> = arrayOfNulls(size)
    }
  }
}
