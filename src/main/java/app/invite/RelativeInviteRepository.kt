/*
 * Loads the relatives linked to a senior and re-sends their invitations, using the ApiHelper
 * inherited from BasePresenter.
 */
package app.invite

import app.base.BasePresenter
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.NotificationType
import de.elridor.networking.models.ReInviteJson
import io.reactivex.Completable
import app.model.profile.ProfileListItem
import app.remote.ApiHelper

class RelativeInviteRepository(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper
) : BasePresenter(preferenceHelper, apiHelper), RemoteSource {

    override fun loadById(id: Long) = apiHelper.getRelativeListForSenior(id)

    /**
     * Email is always requested. SMS is added only when the relative's phone number is neither
     * null nor blank, so a relative without a number gets an email-only re-invite.
     */
    override fun saveItem(relative: ProfileListItem): Completable
        = apiHelper.reInvite(relative.id, ReInviteJson(
            mutableListOf(NotificationType.EMAIL)
                            .also {
                                if (!relative.phoneNumber.isNullOrBlank()) {
                                    it.add(NotificationType.SMS)
                                }
                            }))
}
