/*
 * Parcelable wrapper for a nullable comment total that defaults to 0, encoded as a presence flag
 * followed by the value.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class FeedbackCommentCount(
    var total: Int? = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        var totalValue :Int = 0

        // A null total is written as a single 0 marker
        if (total != null) {
            out.writeInt(1)
            // Example: a total of 5 writes 1 then 5, and createFromParcel reads the 1 and then
            // returns 5.
            totalValue = total!!
        }
        out.writeInt(totalValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackCommentCount> = object : Parcelable.Creator<FeedbackCommentCount> {
            override fun createFromParcel(parcel: Parcel): FeedbackCommentCount {
                // The first int picks the case: 0 means null and nothing more is read.
                return FeedbackCommentCount(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<FeedbackCommentCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
