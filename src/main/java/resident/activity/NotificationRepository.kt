/*
 * Combines two data sources for a resident screen. One loads a resident profile and maps it to an
 * overview. The other fetches notifications and marks their ids as seen.
 */
package resident.activity

import app.network2.ResidentNetworkDataSource
import app.domain.NotificationRepository as NotificationTimelineDataSource
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import de.elridor.networking.models.toResidentUserOverview
import kotlinx.coroutines.coroutineScope

class NotificationRepository(
    private val userNetworkDataSource: ResidentNetworkDataSource,
    private val notificationTimelineDataSource: NotificationTimelineDataSource
) {
    suspend fun getResidentUserOverview(residentId: Long) = coroutineScope {
        // Yields null when the profile fetch returns null.
        userNetworkDataSource.fetchResidentProfile(residentId)?.toResidentUserOverview()
    }

    suspend fun markNotificationsAsSeen(residentId: Long) {
        coroutineScope {
            // Nothing is marked if the fetch or its items are null, and notifications without an
            // id are dropped; an empty id list is still sent.
            notificationTimelineDataSource.fetchNotifications(
                "RELATIVE",
                residentId,
                true,
                false
            )?.items?.mapNotNull { it.id }?.let {
                notificationTimelineDataSource.markAsSeen(
                    NotificationTimelineMakeAsSeenJson(it)
                )
            }
        }
    }
}
