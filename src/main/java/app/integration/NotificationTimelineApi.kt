package app.integration

import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import de.elridor.networking.models.services.ServiceProviderIntegration
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The notification timeline as the external (service provider) screens use it: pages of events,
 * the stored integration for an id, and marking events as seen.
 */
interface NotificationTimelineApi {
    fun loadTimeline(page: Int, pageSize: Int): Single<NotificationCollectionTimelineJson>

    fun getIntegration(id: Long?): ServiceProviderIntegration?

    fun markAllAsSeen(): Completable

    fun markAsSeen(ids: NotificationTimelineMakeAsSeenJson): Completable
}
