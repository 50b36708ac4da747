/*
 * Makes Company Parcelable by hand: writeToParcel and Creator handle the fields in the same order,
 * so both must change together.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class Company(
    val id: Long,
    val externalId: String,
    val name: String,
    val defaultLanguage: VoSupportedLanguagesList,
    val type: String
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(externalId)
    out.writeString(name)
    defaultLanguage.writeToParcel(out, flags)
    out.writeString(type)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<Company> {

    /**
     * Each read matches a write position, and the !! assertions throw if a string reads back as
     * null.
     */
    override fun createFromParcel(parcel: Parcel) = Company(
        id = parcel.readLong(),
        externalId = parcel.readString()!!,
        name = parcel.readString()!!,
        defaultLanguage = VoSupportedLanguagesList.CREATOR.createFromParcel(parcel),
        type = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<Company?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Android finds this static field by the name CREATOR.
     */
    @JvmField val CREATOR: Parcelable.Creator<Company> = Creator()
  }
}
