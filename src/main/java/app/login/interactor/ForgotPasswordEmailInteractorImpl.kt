/*
 * Implements the password-reset interactor by passing each request straight to
 * ApiHelper.forgetPassword, adding no threading or error handling of its own.
 */
package app.login.interactor

import app.remote.ApiHelper
import de.elridor.networking.models.VoRequestLogin
import io.reactivex.Completable
import javax.inject.Inject

/**
 * [ForgotPasswordEmailInteractor] over the REST API.
 */
class ForgotPasswordEmailInteractorImpl @Inject constructor(private val apiHelper: ApiHelper) : ForgotPasswordEmailInteractor {
    override fun requestPasswordReset(request: VoRequestLogin): Completable = apiHelper.forgetPassword(request)
}
