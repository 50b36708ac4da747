/*
 * Implements ServiceActionInteractor on top of BasePresenter. The list and re-invite calls go to
 * the inherited apiHelper, while the user id and the enabled flag are read from the profile stored
 * in preferenceHelper.
 */
package app.invitations

import app.base.BasePresenter
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.NotificationType
import de.elridor.networking.models.ReInviteJson
import de.elridor.networking.models.VoRelativeList
import app.remote.ApiHelper
import node.PeopleItem
import io.reactivex.Completable
import io.reactivex.Single

class RelativeInviteRepository(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper,
) : ServiceActionInteractor, BasePresenter(preferenceHelper, apiHelper) {

    override fun getRelativeList(page: Int?, size: Int?): Single<VoRelativeList> =
        apiHelper.getRelativeList(page, size)

    override fun sendReInvite(item: PeopleItem): Completable {
        // Email is always requested. SMS is added only when phone is neither null nor blank, so a
        // phone made only of spaces still sends email alone.
        val notificationType = mutableListOf(NotificationType.EMAIL)
        if (!item.phone.isNullOrBlank()) {
            notificationType.add(NotificationType.SMS)
        }
        val requestJson = ReInviteJson(notificationType)
        return apiHelper.reInviteRelative(
            item.id.toLong(),
            requestJson
        )
    }

    override fun getCurrentUserId(): Long? =
        preferenceHelper.getUserProfile()?.id

    /**
     * True only when a profile exists, its residents list is non-empty and the first resident is
     * marked deleted. Every other case gives false.
     */
    override fun isEnabled(): Boolean =
        preferenceHelper.getUserProfile()?.residents?.firstOrNull()?.isDeleted == true
}
