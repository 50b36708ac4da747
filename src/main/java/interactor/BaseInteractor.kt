package interactor

import app.feature.Permission
import app.remote.ApiHelper
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences

/**
 * Base of the Rx repositories behind the MVP presenters: the stored preferences, the REST API and
 * the signed-in user's permissions.
 */
abstract class BaseInteractor(
    protected val preferenceHelper: AppPreferences,
    protected val apiHelper: ApiHelper,
) : BaseSessionRepository(preferenceHelper) {

    /** True when the signed-in user holds [permission]. */
    fun hasPermission(permission: Permission): Boolean = hasAllPermissions(permission)
}
