/*
 * Pairs a full-size and a preview media file and writes them to a Parcel through each file's own
 * writer and creator, full before preview, with no flag or count between them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserProfileImage(val full: UserProfileMediaFile, val preview: UserProfileMediaFile) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    full.writeToParcel(out, flags)
    preview.writeToParcel(out, flags)
  }

  class UserProfileImageCreator : Parcelable.Creator<UserProfileImage> {
    /**
     * Arguments run left to right, so the first record read becomes full, which matches the write
     * order.
     */
    override fun createFromParcel(parcel: Parcel) =
      UserProfileImage(
        UserProfileMediaFile.CREATOR.createFromParcel(parcel),
        UserProfileMediaFile.CREATOR.createFromParcel(parcel)
        )

    override fun newArray(size: Int): Array<UserProfileImage?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<UserProfileImage> = UserProfileImageCreator()
  }
}
