/*
 * Holds the state of the generic service post-creation screen and writes it to, and reads it from,
 * a Parcel by hand. writeToParcel and StateCreator.createFromParcel must handle the fields in the
 * same order: provider, media, mediaType, isEmployee, locationId, residentId, residents, action.
 * Each nullable object or number comes after an int flag, 0 for null and 1 for present, and each
 * list comes after its size. A change on one side must be mirrored on the other, or every later
 * field is read from the wrong position.
 */
package app.post.create

import android.os.Parcel
import android.os.Parcelable
import app.serviceaction.GenericServiceAction
import de.elridor.networking.models.post.PostCreateResidentItem
import de.elridor.networking.models.services.ServiceProviderIntegration

data class GenericServiceCreateActionState(
  val provider: ServiceProviderIntegration? = null,
  val media: List<Parcelable> = emptyList(),
  val mediaType: String = "TEXT",
  val isEmployee: Boolean = false,
  val locationId: Long? = null,
  val residentId: Long? = null,
  val residents: List<PostCreateResidentItem> = emptyList(),
  val action: GenericServiceAction? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    if (provider == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The provider is written inline with no class name, so the reader must call
      // ServiceProviderIntegration.CREATOR directly.
      provider.writeToParcel(parcel, flags)
    }
    parcel.writeInt(media.size)
    for (media in media) {
      // writeParcelable records each entry's class name, which lets the reader rebuild entries of
      // mixed Parcelable types through a class loader.
      parcel.writeParcelable(media, flags)
    }
    // mediaType is non-null here, and the reader's !! depends on that.
    parcel.writeString(mediaType)
    parcel.writeInt(if (isEmployee) 1 else 0)
    // For example, a null locationId is written as a single 0 int, while 42 is written as a 1
    // followed by the long 42.
    if (locationId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(locationId)
    }
    if (residentId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(residentId)
    }
    parcel.writeInt(residents.size)
    for (residents in residents) {
      residents.writeToParcel(parcel, flags)
    }
    if (action == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      action.writeToParcel(parcel, flags)
    }
  }

  class StateCreator : Parcelable.Creator<GenericServiceCreateActionState> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): GenericServiceCreateActionState {
      return GenericServiceCreateActionState(
        if (parcel.readInt() == 0) {
          null
        } else {
          ServiceProviderIntegration.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { size ->
          // Entries are taken as read, a null entry from the parcel is kept
          ArrayList<Parcelable?>(size).apply {
            for (index in 0 until size) {
              add(parcel.readParcelable(GenericServiceCreateActionState::class.java.classLoader))
            }
          } as List<Parcelable>
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readLong()
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readLong()
        },
        parcel.readInt().let { size ->
          ArrayList<PostCreateResidentItem>(size).apply {
            for (index in 0 until size) {
              add(PostCreateResidentItem.CREATOR.createFromParcel(parcel))
            }
          }
        },
        if (parcel.readInt() != 0) {
          GenericServiceAction.CREATOR.createFromParcel(parcel)
        } else {
          null
        },
      )
    }

    override fun newArray(size: Int): Array<GenericServiceCreateActionState?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GenericServiceCreateActionState> = StateCreator()
  }
}
