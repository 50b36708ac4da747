package interactor

import app.base.UserSession
import app.feature.Permission
import app.remote.ApiHelper
import app.util.ServerUrls
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.UserProfileJson

/**
 * Base of the Rx repositories behind the MVP presenters: the stored preferences, the REST API and
 * the signed-in user's permissions, which the presenters read through [UserSession].
 */
abstract class BaseInteractor(
    protected val preferenceHelper: AppPreferences,
    protected val apiHelper: ApiHelper,
) : BaseSessionRepository(preferenceHelper), UserSession {

    /** True when the signed-in user holds [permission]. */
    fun hasPermission(permission: Permission): Boolean = hasAllPermissions(permission)

    override fun hasPermissions(vararg requestedPermissions: Permission): Boolean = hasAllPermissions(*requestedPermissions)

    override fun getUser(): UserProfileJson? = getUserProfile()

    override fun getBearerToken(): String = ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())
}
