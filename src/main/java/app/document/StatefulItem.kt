/*
 * Makes a list item with an id, a title and an optional CheckState parcelable, so it can be passed
 * in Android bundles and intents.
 */
package app.document

import android.os.Parcel
import android.os.Parcelable

open class StatefulItem(
        val id: Long,
        val title: String,
        var state: CheckState? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        // A 0/1 flag comes before the state so that null can be restored. The enum travels by name
        // and is rebuilt with valueOf, so renaming a constant breaks reading a parcel written with
        // the old name.
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(state!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatefulItem> = object : Parcelable.Creator<StatefulItem> {
            // Reads in the same order writeToParcel writes, and asserts that the title is
            // non-null.
            override fun createFromParcel(parcel: Parcel) = StatefulItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else CheckState.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<StatefulItem?> = kotlin.arrayOfNulls(size)
        }
    }
}
