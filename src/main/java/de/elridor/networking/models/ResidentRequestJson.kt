/*
 * Holds a resident id, an optional legal-guardian flag and an optional relationship, and turns
 * them into an Android Parcel and back through CREATOR. writeToParcel and createFromParcel must
 * handle the same fields in the same order: id, then flag, then relationship.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class ResidentRequestJson(
    private val id: Long,
    private val isLegalGuardian: Boolean? = false,
    private val relationship: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A presence flag comes first, then the value itself when present
        if (isLegalGuardian == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLegalGuardian) 1 else 0)
        }
        parcel.writeString(relationship)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "ResidentRequestJson{id=$id, isLegalGuardian=$isLegalGuardian, relationship='$relationship'}"

    companion object CREATOR : Parcelable.Creator<ResidentRequestJson> {
        override fun createFromParcel(parcel: Parcel): ResidentRequestJson {
            return ResidentRequestJson(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResidentRequestJson?> {
            return arrayOfNulls(size)
        }
    }
}
