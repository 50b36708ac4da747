/*
 * Parcels an integration by nesting its provider and node inline, then the enabled flag and the
 * optional counts. The CREATOR reads the fields in write order, so each nested reader must consume
 * exactly what its writer wrote.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceProviderIntegration(
  val id: Long,
  val serviceProvider: ServiceProvider,
  val serviceProviderNode: ServiceProviderNode,
  val isEnabled: Boolean,
  val counts: GenericServiceCounts?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    // The provider and node are non-null, so they are written with no presence marker.
    serviceProvider.writeToParcel(out, flags)
    serviceProviderNode.writeToParcel(out, flags)
    // Stored as 1 or 0; the reader treats any non-zero value as true.
    out.writeInt(if (isEnabled) 1 else 0)
    if (counts == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      counts.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ServiceProviderIntegration> {
      override fun createFromParcel(parcel: Parcel): ServiceProviderIntegration =
          ServiceProviderIntegration(
              parcel.readLong(), ServiceProvider.CREATOR.createFromParcel(parcel),
              ServiceProviderNode.CREATOR.createFromParcel(parcel),
              parcel.readInt() != 0,
              if (parcel.readInt() == 0) null else GenericServiceCounts.CREATOR.createFromParcel(parcel)
          )

      override fun newArray(size: Int): Array<ServiceProviderIntegration?> = arrayOfNulls(size)
    }
  }
}
