/*
 * Represents one notification timeline entry: an event type, creation and seen timestamps, an
 * entry id, a user id, and a nested data object with the event details. It implements Parcelable
 * through CREATOR, whose createFromParcel reads exactly the one int that writeToParcel writes, so
 * both sides must stay in step.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

class NotificationTimelineJson() : Parcelable {
    var eventType: String? = null
    var createdOn: LocalDateTime? = null
    var seenOn: LocalDateTime? = null
    var data: NotificationTimelineDataJson? = null
    var id: Long? = null
    var userId: Int? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationTimelineJson> =
            object : Parcelable.Creator<NotificationTimelineJson> {
                override fun createFromParcel(source: Parcel): NotificationTimelineJson {
                    source.readInt()
                    return NotificationTimelineJson()
                }

                override fun newArray(size: Int): Array<NotificationTimelineJson?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
