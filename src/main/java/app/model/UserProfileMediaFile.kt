/*
 * Describes one media file by content type and URL, and writes the two strings to a Parcel and
 * reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserProfileMediaFile(val contentType: String, val url: String) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(contentType)
    out.writeString(url)
  }

  class UserProfileMediaFileCreator : Parcelable.Creator<UserProfileMediaFile> {
    override fun createFromParcel(parcel: Parcel) =
      UserProfileMediaFile(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<UserProfileMediaFile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<UserProfileMediaFile> = UserProfileMediaFileCreator()
  }
}
