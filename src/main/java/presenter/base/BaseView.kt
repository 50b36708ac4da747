package presenter.base

import app.feature.Permission

/**
 * What a screen's presenter offers every view: the view is attached while it exists and detached
 * when it goes, and permissions of the signed-in user can be checked.
 */
interface BaseView {
    fun attachView(view: ui.base.BaseView?)

    fun detachView()

    fun hasPermissions(vararg permissions: Permission): Boolean
}
