/*
 * Answers session questions from data held in AppPreferences: the current user, the stored profile
 * and permission checks. Every call reads preferences directly, so results reflect whatever the
 * last save or cache clear left there.
 */
package auth.repository

import app.feature.Permission
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.toAuthenticatedUser
import app.model.AuthenticatedUser

abstract class BaseSessionRepository(
    private val preferenceHelper: AppPreferences
) {

    /**
     * Yields AuthenticatedUser.empty rather than null when no profile is stored or converting it
     * returns null.
     */
    fun getAuthenticatedUser(): AuthenticatedUser {
        val userProfile = preferenceHelper.userProfile ?: return AuthenticatedUser.empty
        return userProfile.toAuthenticatedUser(preferenceHelper) ?: AuthenticatedUser.empty
    }

    fun getUserProfile(): UserProfileJson? = preferenceHelper.userProfile

    /**
     * Permissions are matched by name; with no arguments this returns false, while
     * hasAllPermissions returns true.
     */
    fun hasAnyPermission(vararg requestedPermissions: Permission): Boolean {
        val granted = preferenceHelper.permissions
        return requestedPermissions.map { it.name }
            .any { req -> granted.map { it.name }.contains(req) }
    }

    fun hasAllPermissions(vararg requestedPermissions: Permission): Boolean {
        val granted = preferenceHelper.permissions
        return requestedPermissions.map { it.name }
            .all { req -> granted.map { it.name }.contains(req) }
    }

    fun isLoggedIn(): Boolean = preferenceHelper.isEmployee()
}
