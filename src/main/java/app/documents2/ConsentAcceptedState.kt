/*
 * Parcelable state with no fields; it round-trips through a parcel as one placeholder int that is
 * written and then read back.
 */
package app.documents2

import android.os.Parcel
import android.os.Parcelable

class ConsentAcceptedState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ConsentStateCreator : Parcelable.Creator<ConsentAcceptedState> {
        override fun createFromParcel(parcel: Parcel): ConsentAcceptedState {
            // Reads and discards the int from writeToParcel so that later reads from the same
            // parcel stay aligned.
            parcel.readInt()
            return ConsentAcceptedState()
        }

        override fun newArray(size: Int): Array<ConsentAcceptedState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentAcceptedState> = ConsentStateCreator()
    }
}
