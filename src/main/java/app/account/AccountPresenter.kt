package app.account

import app.base.BasePresenter
import app.remote.ApiHelper
import app.util.ServerUrls
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.UserInvitedJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import io.reactivex.Single

class AccountPresenter<V: AccountContract>(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper
) : BasePresenter(
    preferenceHelper,
    apiHelper
), AccountContract {

    /**
     * Read from stored preferences only, so no network call is made.
     */
    override fun getUserProfile(): UserProfileJson {
        return preferenceHelper.userProfile
    }

    override fun setServerHost(serverHost: String) {
        // The environment number from ServerUrls is stored in storedCount, not the host string
        // itself.
        val server: Int = ServerUrls.environmentFor(serverHost)
        preferenceHelper.setStoredCount(server)
    }

    override fun isLoggedIn2(): Boolean? {
        return preferenceHelper.isNotificationsEnabled
    }

    override fun getUserInvited(token: String): Single<UserInvitedJson> {
        return apiHelper.getForgotPasswordUserDetails(token)
    }

    override fun getRegistrationDetails(token: String): Single<RegistrationDetailsResponse> {
        return apiHelper.getRegistrationDetails(token)
    }
}
