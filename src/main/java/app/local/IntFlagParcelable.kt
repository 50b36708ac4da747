/*
 * Carries no data: writeToParcel writes one int, and the nested creator reads that int and throws
 * it away before returning a fresh instance.
 */
package app.local

import android.os.Parcel
import android.os.Parcelable

class IntFlagParcelable : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class IntFlagParcelableCreator : Parcelable.Creator<IntFlagParcelable> {
        override fun createFromParcel(parcel: Parcel): IntFlagParcelable {
            // This read must match the single write above, or values that follow in the same
            // parcel would be read from the wrong offset.
            parcel.readInt()
            return IntFlagParcelable()
        }

        override fun newArray(size: Int): Array<IntFlagParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntFlagParcelable> = IntFlagParcelableCreator()
    }
}
