/*
 * Carries a relative and their residents across Android Parcels. writeToParcel writes the fields
 * in a fixed order, then a resident count, then each resident's own fields, and CREATOR reads them
 * back in that same order. Reader and writer must change together, since the parcel holds values
 * only and no field names.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class RelativeProfile(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val image: String?,
    val residents: List<ResidentProfile>
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(image)
        // The count comes first so the reader knows how many resident blocks follow; two residents
        // give 2, then two ResidentProfile blocks.
        out.writeInt(residents.size)
        for (resident in residents) {
            resident.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelativeProfile> = object : Parcelable.Creator<RelativeProfile> {
            override fun createFromParcel(parcel: Parcel): RelativeProfile {
                // Both names must be non-null in the parcel or reading throws, while image may be
                // null.
                return RelativeProfile(
                    id = parcel.readLong(),
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    image = parcel.readString(),
                    residents = parcel.readInt().let { size ->
                        ArrayList<ResidentProfile>(size).apply {
                            repeat(size) {
                                add(ResidentProfile.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<RelativeProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
