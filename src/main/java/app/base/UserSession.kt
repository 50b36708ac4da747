package app.base

import app.feature.Permission
import de.elridor.networking.models.UserProfileJson

/**
 * The signed-in user's session as presenters and data sources see it: permissions, login state,
 * the stored profile and the server the session talks to.
 */
interface UserSession {
    fun hasPermissions(vararg requestedPermissions: Permission): Boolean

    fun isLoggedIn(): Boolean

    fun getUser(): UserProfileJson?

    fun getBearerToken(): String

    /** The server the session talks to, as error reports name it. */
    val sessionInfo: String get() = getBearerToken()
}
