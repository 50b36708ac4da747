/*
 * Parcelable with no state: one int is written as a placeholder, and the creator reads and ignores
 * it before building a new instance.
 */
package kitchen4

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelable : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class EmptyParcelableCreator : Parcelable.Creator<EmptyParcelable> {
        override fun createFromParcel(parcel: Parcel): EmptyParcelable {
            // This read balances the single writeInt, which keeps any data after it in the parcel
            // aligned.
            parcel.readInt()
            return EmptyParcelable()
        }

        override fun newArray(size: Int): Array<EmptyParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyParcelable> = EmptyParcelableCreator()
    }
}
