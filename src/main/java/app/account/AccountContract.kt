package app.account

import app.base.UserSession
import de.elridor.networking.models.UserInvitedJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import io.reactivex.Single

/**
 * The account data the splash screen's deep-link handling reads: the stored user, the server the
 * app talks to, and the details behind a password-reset or registration link's token.
 */
interface AccountContract : UserSession {
    fun getUserProfile(): UserProfileJson

    fun setServerHost(serverHost: String)

    fun setBaseUrl(baseUrl: String) = setServerHost(baseUrl)

    fun isLoggedIn2(): Boolean?

    fun getUserInvited(token: String): Single<UserInvitedJson>

    fun getRegistrationDetails(token: String): Single<RegistrationDetailsResponse>
}
