package presenter.base

import app.feature.Permission

/**
 * What every presenter offers its screen: attach the screen, detach it when the screen goes away,
 * and check the logged-in user's permissions.
 */
interface BaseView {
    fun attachView(view: ui.base.BaseView?)

    fun onDetach()

    fun hasPermissions(vararg permissions: Permission): Boolean
}
