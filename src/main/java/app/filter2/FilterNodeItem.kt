package app.filter2

import android.os.Parcel
import android.os.Parcelable

data class HomeFeedFilterNodeItem(
  val id: Long,
  val name: String
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The field order must match createFromParcel: id first, then name.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<HomeFeedFilterNodeItem> {
    /**
     * Throws if the name reads back as null; writeToParcel always writes a non-null name.
     */
    override fun createFromParcel(parcel: Parcel) =
      HomeFeedFilterNodeItem(
        id = parcel.readLong(),
        name = parcel.readString()!!
      )

    override fun newArray(size: Int): Array<HomeFeedFilterNodeItem?> = arrayOfNulls(size)
  }

}
