package app.account

import app.base.BasePresenter
import app.remote.ApiHelper
import app.util.ServerUrls
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.UserProfileJson
import io.reactivex.Single

class AccountPresenter<V: AccountContract>(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper
) : BasePresenter<V>(
    preferenceHelper,
    apiHelper
), AccountContract {

    /**
     * Read from stored preferences only, so no network call is made.
     */
    override fun getUserProfile(): UserProfileJson {
        return getPreferenceHelper().userProfile
    }

    override fun setServerHost(serverHost: String) {
        // The environment number from ServerUrls is stored in storedCount, not the host string
        // itself.
        val server: Int = ServerUrls.instance.environmentFor(serverHost)
        getPreferenceHelper().storedCount = server
    }

    override fun isLoggedIn2(): Boolean? {
        return getPreferenceHelper().isNotificationsEnabled
    }

    override fun verifyToken(token: String): Single<Any> {
        return getApiHelper().verifyToken(token)
    }

    override fun revokeToken(token: String): Single<Any> {
        return getApiHelper().revokeToken(token)
    }
}
