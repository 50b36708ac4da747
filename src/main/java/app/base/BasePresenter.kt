/*
 * Gives presenters a UserSession backed by stored preferences, so permission checks, login state
 * and the cached user profile are read from preferenceHelper on each call rather than kept in
 * fields. Subclasses either pass both helpers to the first constructor, or use the empty one and
 * assign the lateinit fields before any session method runs.
 */
package app.base

import app.feature.Permission
import app.remote.ApiHelper
import app.util.ServerUrls
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.UserProfileJson

abstract class BasePresenter : UserSession {
    lateinit var preferenceHelper: AppPreferences
    lateinit var apiHelper: ApiHelper

    constructor(
        preferenceHelper: AppPreferences,
        apiHelper: ApiHelper
    ) {
        this.preferenceHelper = preferenceHelper
        this.apiHelper = apiHelper
    }

    /**
     * Leaves preferenceHelper and apiHelper unset, so any session method called before they are
     * assigned throws UninitializedPropertyAccessException.
     */
    constructor()

    // True only if every requested permission is among the stored ones
    override fun hasPermissions(vararg requestedPermissions: Permission): Boolean {
        // Permissions are compared by their name strings, so a requested value matches a stored
        // one with the same name.
        val storedPermissions = preferenceHelper.getPermissions().map { it.name }
        val parsedPermission = requestedPermissions.map { it.name }

        // A call with no arguments counts as allowed, so hasPermissions() is true even when
        // nothing is stored.
        if (parsedPermission.isEmpty()) return true
        parsedPermission.forEach {
            if (!storedPermissions.contains(it)) {
                return false
            }
        }
        return true
    }

    override fun isLoggedIn(): Boolean = preferenceHelper.isEmployee()

    override fun getUser(): UserProfileJson? = preferenceHelper.getUserProfile()

    override fun getBearerToken(): String =
        ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())
}
