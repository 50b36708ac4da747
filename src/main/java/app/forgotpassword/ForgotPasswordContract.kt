package app.forgotpassword

import views.ForgotPasswordView

/**
 * Presenter of the account-status (welcome) screen: the view is attached while it exists, and
 * each button of the screen reports here. Implemented by [ForgotPasswordPresenter].
 */
interface ForgotPasswordContract {
    fun attachView(view: ForgotPasswordView?)

    fun detachView()

    /** Picks the web app address of the configured backend; [getWebUrl] is known after it. */
    fun resolveWebUrl()

    fun onViewSetup() = resolveWebUrl()

    fun getWebUrl(): String

    val myoWebUrl: String get() = getWebUrl()

    /** Sends a new reset e-mail for the user name. */
    fun requestPasswordReset(email: String)

    /** Opens the web app. */
    fun openWebUrl()

    fun onRetryClicked() = openWebUrl()

    fun onBackClicked()

    fun onGoHomeClicked() = onBackClicked()

    fun onLoginClicked()

    fun onBackToLoginClicked() = onLoginClicked()

    fun onSignUpClicked()

    fun onForgotPasswordClicked() = onSignUpClicked()

    fun onHelpClicked()

    fun onOpenEmailClicked() = onHelpClicked()
}
