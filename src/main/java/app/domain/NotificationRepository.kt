/*
 * Fetches the notification timeline through BackendApi and keeps only items whose event type is in
 * the supported set. An unsuccessful response, an empty body or any exception becomes null.
 * markAsSeen forwards a mark-as-seen body and ignores exceptions.
 */
package app.domain

import app.api.BackendApi
import de.elridor.networking.models.AnnotationTimelineEventType
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson

class NotificationRepository(
    private val api: BackendApi
) {
    suspend fun fetchNotifications(
        filter: String? = null,
        cursor: Long? = null,
        unseenOnly: Boolean? = false,
        filterRoles: Boolean? = null
    ): NotificationCollectionTimelineJson? {
        return try {
            val response = api.getNotificationsTimeline(1, Int.MAX_VALUE, cursor, filter, unseenOnly, filterRoles)
            if (!response.isSuccessful) return null

            val body = response.body() ?: return null
            // The filter keeps items stays null when items is null, and apply writes the filtered
            // list back into the same response object.
            val supportedNotifications = body.items?.filter { it.eventType in AnnotationTimelineEventType.SUPPORTED_NOTIFICATIONS }
            body.apply { items = supportedNotifications }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun markAsSeen(body: NotificationTimelineMakeAsSeenJson) {
        try {
            api.markNotificationsSeen(body)
        } catch (e: Exception) {
        }
    }
}
