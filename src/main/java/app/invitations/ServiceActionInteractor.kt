package app.invitations

import app.base.UserSession
import app.feature.Permission
import de.elridor.networking.models.VoRelativeList
import io.reactivex.Completable
import io.reactivex.Single
import node.PeopleItem

/**
 * What the relatives list of the People tab asks the backend: pages of relatives
 * (`GET /relatives`) and re-sending an invitation.
 */
interface ServiceActionInteractor : UserSession {
    fun getRelativeList(page: Int?, size: Int?): Single<VoRelativeList>

    fun getRelativesPage(page: Int?, size: Int?) = getRelativeList(page, size)

    /** E-mail always, SMS too when the relative has a phone number. */
    fun sendReInvite(item: PeopleItem): Completable

    fun deleteRelative(item: PeopleItem): Completable = sendReInvite(item)

    fun getCurrentUserId(): Long?

    fun getLastProfileId() = getCurrentUserId()

    /** True when the signed-in user's resident is deactivated, so no relative can be invited. */
    fun isEnabled(): Boolean

    fun hasPermission(permission: Permission): Boolean = hasPermissions(permission)
}
