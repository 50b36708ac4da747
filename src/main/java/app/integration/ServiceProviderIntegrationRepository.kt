/*
 * Serves the notification timeline API: timeline pages and seen-marking go straight to ApiHelper,
 * while integrations are looked up in cached preferences.
 */
package app.integration

import app.base.BasePresenter
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.toServiceProviderIntegration
import app.remote.ApiHelper
import io.reactivex.Completable
import io.reactivex.Single

class ServiceProviderIntegrationRepository(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper,apiHelper),
    NotificationTimelineApi {
    override fun loadTimeline(page: Int, pageSize: Int): Single<NotificationCollectionTimelineJson> {
        // Only page and pageSize are forwarded; the remaining four arguments are always null.
        return apiHelper.getNotifications(page, pageSize, null, null, null, null)
    }

    /**
     * A null id, a missing preferences config or no matching provider all yield null.
     */
    override fun getIntegration(id: Long?): ServiceProviderIntegration? {
        if (id == null) return null
        val config = preferenceHelper.serviceProviderIntegrations
        // The first provider whose serviceProvider id equals id wins, so any later duplicates are
        // ignored.
        return config?.serviceProviders?.firstOrNull { it.serviceProvider.id == id }
            ?.toServiceProviderIntegration()
    }

    override fun markAllAsSeen(): Completable {
        return apiHelper.setAllNotificationsAsSeen()
    }

    override fun markAsSeen(ids: NotificationTimelineMakeAsSeenJson): Completable {
        return apiHelper.setNotificationsAsSeen(ids)
    }
}
