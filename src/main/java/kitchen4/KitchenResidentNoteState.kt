package kitchen4

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable screen state that holds only the note text. The creator reads back the string that
 * writeToParcel wrote.
 */
data class KitchenResidentNoteState(val note: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(note)
    }

    class KitchenResidentNoteStateCreator : Parcelable.Creator<KitchenResidentNoteState> {
        override fun createFromParcel(parcel: Parcel): KitchenResidentNoteState {
            // note is non-null, so writeToParcel never stores null. A parcel holding null at this
            // position makes the !! throw NullPointerException.
            return KitchenResidentNoteState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KitchenResidentNoteState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenResidentNoteState> = KitchenResidentNoteStateCreator()
    }
}
