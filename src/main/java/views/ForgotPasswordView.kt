package views

import ui.base.BaseView

/**
 * The account-status (welcome) screen as its presenter sees it: where to go next, and links or
 * mail to open.
 */
interface ForgotPasswordView : BaseView {
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun navigateToHome()

    fun navigateBack() = navigateToHome()

    fun navigateToLogin()

    fun openLogin() = navigateToLogin()

    fun navigateToForgotPassword()

    fun openSignUp() = navigateToForgotPassword()

    fun navigateToPasswordResetSuccess()

    fun onResetEmailSent() = navigateToPasswordResetSuccess()

    fun openUrl(url: String)

    fun openEmailApp()

    fun openHelp() = openEmailApp()
}
