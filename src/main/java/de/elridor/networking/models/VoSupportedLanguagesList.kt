/*
 * Language entry passed between Android components as a Parcelable: writeToParcel stores code,
 * name and id, and Creator reads them back in that same order.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class VoSupportedLanguagesList(
    val code: String,
    val name: String,
    val id: Int
) : Parcelable {

    companion object {


        /**
         * Fallback language entry with code "de" and id 1.
         */
        val DEFAULT = VoSupportedLanguagesList(
            "de",
            "German",
            1
        )


        @JvmField
        val CREATOR: Parcelable.Creator<VoSupportedLanguagesList> = Creator()
    }

    class Creator : Parcelable.Creator<VoSupportedLanguagesList> {
        override fun createFromParcel(parcel: Parcel): VoSupportedLanguagesList {
            // The non-null assertions throw if a string slot holds null, and reordering these
            // reads without matching writeToParcel would swap code and name.
            return VoSupportedLanguagesList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VoSupportedLanguagesList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(id)
    }
}
