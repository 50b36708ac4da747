package app.logout.view

import ui.base.BaseView

/**
 * The log-out dialog as its presenter sees it: told when log-out starts, it leaves for the login
 * screen.
 */
interface LogoutView : BaseView {
    fun logout()

    fun onLogoutStarted() = logout()
}
