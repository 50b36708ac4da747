package app.login

import app.login.view.ForgotPasswordEmailView

/**
 * Presenter of the forgot-password e-mail screen: sends the reset e-mail for the address.
 */
interface ForgotPasswordEmailPresenter {
    fun attachView(view: ForgotPasswordEmailView)

    fun detachView()

    fun requestPasswordReset(email: String?)
}
