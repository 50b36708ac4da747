/*
 * Holds the reset-password screen's progress-bar flag and back-button title resource, with a
 * hand-written Parcelable so the state can be saved and restored.
 */
package app.resetpassword

import android.os.Parcelable
import app.resources.ResourceIds3

data class ResetPasswordState(
    val showProgressBar: Boolean = false,
    val backButtonTitle: Int = ResourceIds3.backButtonTitle
    ) : Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, and createFromParcel must read the fields in
        // this same order.
        parcel.writeInt(if (showProgressBar) 1 else 0)
        parcel.writeInt(backButtonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetPasswordState> = object : Parcelable.Creator<ResetPasswordState> {
            // Any nonzero int counts as true, matching the 1 written for true.
            override fun createFromParcel(parcel: android.os.Parcel): ResetPasswordState {
                return ResetPasswordState(
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResetPasswordState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
