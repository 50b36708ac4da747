/*
 * Carries a resident across Android Parcels, so writeToParcel and CREATOR must keep the same field
 * order, because the parcel holds values only. RelativeProfile embeds these records by calling
 * writeToParcel and createFromParcel directly, so no type header comes before them.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

import app.feature.Relationship

data class ResidentProfile(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val relationship: Relationship,
    val image: String?,
    val isLegalGuardian: Boolean,
    val isDeleted: Boolean
) : Parcelable {
    val fullName get() = "$firstName $lastName"


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        // The relationship travels as its constant name and is restored with valueOf, which throws
        // if the name no longer matches a constant.
        out.writeString(relationship.name)
        out.writeString(image)
        // Booleans travel as ints, with 1 for true, and the reader treats any non-zero value as
        // true.
        out.writeInt(if (isLegalGuardian) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidentProfile> = object : Parcelable.Creator<ResidentProfile> {
            override fun createFromParcel(parcel: Parcel): ResidentProfile {
                return ResidentProfile(
                    id = parcel.readLong(),
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    relationship = Relationship.valueOf(parcel.readString()!!),
                    image = parcel.readString(),
                    isLegalGuardian = parcel.readInt() != 0,
                    isDeleted = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ResidentProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
