package app.login.interactor

import de.elridor.networking.models.VoRequestLogin
import io.reactivex.Completable

/**
 * What app.login.ForgotPasswordEmailPresenterImpl sends: the password-reset request for a user
 * name or e-mail (`POST /external/forgot-password`).
 */
interface ForgotPasswordEmailInteractor {
    fun requestPasswordReset(request: VoRequestLogin): Completable
}
