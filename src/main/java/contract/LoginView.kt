package contract

import deeplink.DeepLink

/**
 * The screens DeepLinkPresenter can send the user to from the splash screen.
 */
interface LoginView : ui.base.BaseView {
    fun openLogin()

    fun openWelcome(param: String)

    fun openStartupRoute()

    fun openRegister(deepLink: DeepLink)

    fun openResetPassword(deepLink: DeepLink)

    fun openTerms(deepLink: DeepLink)
}
