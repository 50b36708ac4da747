package views

import ui.base.BaseView

/**
 * The account-status (welcome) screen as its presenter sees it: where to go next, and links or
 * mail to open.
 */
interface ForgotPasswordView : BaseView {
    fun navigateToHome()

    fun navigateToLogin()

    fun navigateToForgotPassword()

    fun navigateToPasswordResetSuccess()

    fun openUrl(url: String)

    fun openEmailApp()
}
