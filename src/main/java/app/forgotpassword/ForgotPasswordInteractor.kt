package app.forgotpassword

import io.reactivex.Completable

/**
 * What [ForgotPasswordPresenter] reads and sends: the configured backend URL and the reset e-mail
 * request (`POST /external/forgot-password`).
 */
interface ForgotPasswordInteractor {
    /** The backend URL of the configured environment. */
    val bearerToken: String?

    fun sendResetEmail(email: String): Completable
}
