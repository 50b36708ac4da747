package deeplink

import app.account.AccountContract
import presenter.base.BaseView

/**
 * The splash screen's presenter: picks the first screen from the launching link, or with no link
 * from whether a user is logged in.
 */
interface DeepLinkContract : BaseView {
    fun handleDeepLink(deepLinkString: String?)

    fun resolveStartScreen()

    fun handleNoDeepLink() = resolveStartScreen()

    fun detachView() = onDetach()
}

/** Whether a user is signed in, as the start screen and the links read it: an access token is stored. */
fun AccountContract.isLoggedIn(): Boolean? = isLoggedIn2()
