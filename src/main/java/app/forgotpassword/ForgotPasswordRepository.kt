/*
 * Supplies the forgot-password data: the backend URL is derived from the stored environment
 * preference, and the reset request is passed to the API helper.
 */
package app.forgotpassword

import app.remote.ApiHelper
import app.util.ServerUrls
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.VoRequestLogin
import io.reactivex.Completable

/**
 * [ForgotPasswordInteractor] over the REST API and the stored environment preference.
 */
class ForgotPasswordRepository(
    private val preferenceHelper: AppPreferences,
    private val apiHelper: ApiHelper
) : ForgotPasswordInteractor {
    /**
     * Computed again on each read, so a changed environment preference is picked up without a new
     * repository.
     */
    override val bearerToken: String?
        get() = ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())

    /**
     * The e-mail is wrapped in a VoRequestLogin body before it is sent.
     */
    override fun sendResetEmail(email: String): Completable = apiHelper.forgetPassword(VoRequestLogin(email))
}
