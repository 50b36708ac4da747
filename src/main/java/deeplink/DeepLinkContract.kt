package deeplink

import presenter.base.BaseView

/**
 * The splash screen's presenter: picks the first screen from the launching link, or with no link
 * from whether a user is logged in.
 */
interface DeepLinkContract : BaseView {
    fun handleDeepLink(deepLinkString: String?)

    fun resolveStartScreen()
}
