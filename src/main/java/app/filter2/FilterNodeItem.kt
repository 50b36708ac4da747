/*
 * Carries a filter's id and name through a Parcel: writeToParcel writes the long then the string,
 * and CREATOR reads them back in that order, failing if the name is null.
 */
package app.filter2

import android.os.Parcel
import android.os.Parcelable

data class FilterNodeItem(
  val filterId: Long,
  val filterName: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(filterId)
    dest.writeString(filterName)
  }

  companion object CREATOR : Parcelable.Creator<FilterNodeItem> {
    override fun createFromParcel(parcel: Parcel) =
      FilterNodeItem(
        filterId = parcel.readLong(),
        filterName = parcel.readString()!!
      )

    override fun newArray(size: Int): Array<FilterNodeItem?> = arrayOfNulls(size)
  }

}
