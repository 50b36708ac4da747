/*
 * Parcels a single comment count by delegating both ways: writing calls
 * FeedbackCommentCount.writeToParcel, and reading rebuilds it through that type's CREATOR, so this
 * class's parcel form is exactly the nested one.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class FeedbackCounts(
    val comments: FeedbackCommentCount,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        comments.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackCounts> {
        /**
         * Reads from the parcel position the nested write used, since no header or marker precedes
         * it.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackCounts(
            comments = FeedbackCommentCount.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<FeedbackCounts?> = arrayOfNulls(size)
    }
}
