/*
 * Implements AccountContract on the preferenceHelper and apiHelper from BasePresenter. The
 * profile, the sign-in flag and the server environment are read from or written to preferences,
 * while token verification and revocation are handed straight to the API as Singles.
 */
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
) : BasePresenter(
    preferenceHelper,
    apiHelper
), AccountContract {

    override fun getUserProfile(): UserProfileJson {
        return preferenceHelper.userProfile
    }

    override fun setServerHost(serverHost: String) {
        // ServerUrls maps the host string to an Int, and that Int is what gets stored.
        val server: Int = ServerUrls.environmentFor(serverHost)
        preferenceHelper.setEnvironment(server)
    }

    override fun isLoggedIn2(): Boolean? {
        return preferenceHelper.isSignedIn
    }

    override fun verifyToken(token: String): Single<Any> {
        return apiHelper.verifyToken(token)
    }

    override fun revokeToken(token: String): Single<Any> {
        return apiHelper.revokeToken(token)
    }
}
