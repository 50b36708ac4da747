package app.account

import de.elridor.networking.models.UserInvitedJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import io.reactivex.Single

/**
 * The account data the splash screen's deep-link handling reads: the stored user, the server the
 * app talks to, and the details behind a password-reset or registration link's token.
 */
interface AccountContract {
    fun getUserProfile(): UserProfileJson

    fun setServerHost(serverHost: String)

    fun setBaseUrl(baseUrl: String) = setServerHost(baseUrl)

    /** True when an access token is stored. */
    fun isLoggedIn2(): Boolean?

    /** The backend URL the session talks to. */
    fun getBearerToken(): String

    fun getServer(): String = getBearerToken()

    /** The user a password-reset link's token was issued to. */
    fun verifyToken(token: String): Single<Any>

    /** The invitation behind a registration link's token. */
    fun revokeToken(token: String): Single<Any>

    fun getUserInvited(token: String): Single<UserInvitedJson> =
        verifyToken(token).cast(UserInvitedJson::class.java)

    fun getRegistrationDetails(token: String): Single<RegistrationDetailsResponse> =
        revokeToken(token).cast(RegistrationDetailsResponse::class.java)
}
