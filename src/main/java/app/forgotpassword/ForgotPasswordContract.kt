package app.forgotpassword

import views.ForgotPasswordView

/**
 * Presenter of the account-status (welcome) screen: the view is attached while it exists, and
 * each button of the screen reports here.
 */
interface ForgotPasswordContract {
    /** The web app address of the configured backend, known after onViewSetup. */
    val myoWebUrl: String

    fun attachView(view: ForgotPasswordView)

    fun detachView()

    fun onViewSetup()

    /** Sends a new reset e-mail for the user name. */
    fun requestPasswordReset(userName: String)

    fun onRetryClicked()

    fun onBackToLoginClicked()

    fun onGoHomeClicked()

    fun onForgotPasswordClicked()

    fun onOpenEmailClicked()
}
