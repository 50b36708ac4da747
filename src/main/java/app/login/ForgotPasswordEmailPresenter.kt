package app.login

import app.login.view.ForgotPasswordEmailView

/**
 * Presenter of the forgot-password e-mail screen: sends the reset e-mail for the address. Implemented by [ForgotPasswordEmailPresenterImpl].
 */
interface ForgotPasswordEmailPresenter {
    fun attachView(view: ForgotPasswordEmailView?)

    fun onDetach()

    fun detachView() = onDetach()

    /** Sends the password-reset request for the e-mail address. */
    fun login(username: String?)

    fun requestPasswordReset(email: String?) = login(email)
}

typealias PresenterContract = ForgotPasswordEmailPresenter
