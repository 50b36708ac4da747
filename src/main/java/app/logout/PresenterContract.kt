package app.logout

import presenter.base.BaseView

/**
 * What the log-out dialog asks of its presenter.
 */
interface PresenterContract : BaseView {
    fun logout()

    fun detachView() = onDetach()
}
