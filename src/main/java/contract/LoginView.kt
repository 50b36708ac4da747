/*
 * Every show* method defaults to forwarding to an open* method, so an implementing screen supplies
 * only the six open* methods; showError hands its string to openWelcome unchanged, and the
 * deep-link variants pass their DeepLink through.
 */
package contract

import deeplink.DeepLink

/**
 * The screens DeepLinkPresenter can send the user to from the splash screen.
 */
interface LoginView : ui.base.BaseView {
    fun openLogin()

    fun showLogin() = openLogin()

    fun openWelcome(param: String)

    fun showError(param: String) = openWelcome(param)

    fun openStartupRoute()

    fun showHome() = openStartupRoute()

    fun openRegister(deepLink: DeepLink)

    fun showRegistration(deepLink: DeepLink) = openRegister(deepLink)

    fun openResetPassword(deepLink: DeepLink)

    fun showResetPassword(deepLink: DeepLink) = openResetPassword(deepLink)

    fun openTerms(deepLink: DeepLink)

    fun showRegistrationDocuments(deepLink: DeepLink) = openTerms(deepLink)
}
