package app.login.view

import ui.base.BaseView

/**
 * The forgot-password e-mail screen as its presenter sees it.
 */
interface ForgotPasswordEmailView : BaseView {
    fun showLoading()

    fun hideLoading()

    /** The reset e-mail went out. */
    fun showResetSuccess()

    fun onLoginSuccess() = showResetSuccess()
}
