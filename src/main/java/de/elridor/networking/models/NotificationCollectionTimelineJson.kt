/*
 * Mutable holder for timeline items, metadata and pagination whose Parcelable support writes and
 * reads only a single int marker.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

class NotificationCollectionTimelineJson : Parcelable {
    var items: List<NotificationTimelineJson>? = null
    var metadata: NotificationMetadataResponse? = null
    var pagination: PaginationJson? = null

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        // None of the three properties is written, so an object rebuilt from the parcel has all of
        // them null.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NotificationCollectionTimelineJson> {
        override fun createFromParcel(parcel: Parcel): NotificationCollectionTimelineJson {
            parcel.readInt()
            return NotificationCollectionTimelineJson()
        }

        override fun newArray(size: Int): Array<NotificationCollectionTimelineJson?> {
            return arrayOfNulls(size)
        }
    }
}
