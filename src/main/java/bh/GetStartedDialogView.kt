package bh

import ui.base.BaseView

/**
 * The "get started" prompt as its presenter sees it.
 */
interface GetStartedDialogView : BaseView {
    fun navigateToGetStarted()

    fun navigateNext() = navigateToGetStarted()
}
