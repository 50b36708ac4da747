/*
 * Routes incoming registration and forgot-password deep links to the right screen. handleDeepLink
 * checks the link's path, and a logged-in user is logged out first through logoutThenRoute. The
 * handle*Link methods then point the session's base URL at the link's host and send its token to
 * the server with verify*Link. The server's answer picks the screen: an error, reset password,
 * registration or registration documents. All work goes into the shared compositeDisposable and
 * finishes on the main scheduler before the view is touched.
 */
package deeplink

import android.net.Uri
import android.util.Log
import app.account.AccountContract
import de.elridor.networking.models.UserInvitedJson
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import contract.LoginView
import app.util.LogoutHelper
import app.util.SchedulerProvider
import app.util.SessionDependencies
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter
import java.net.MalformedURLException
import java.net.URL

class DeepLinkPresenter(interactor: AccountContract,
                        schedulerProvider: SchedulerProvider,
                        disposable: CompositeDisposable,
                        private val loginHelper: SessionDependencies,
                        private val logoutHelper: LogoutHelper

) :
        BasePresenter<LoginView, AccountContract>(interactor, schedulerProvider, disposable),
        DeepLinkContract {

    /**
     * Matches on a substring of the path, so any path that contains "/external/registration"
     * counts. A parse failure or a missing path is logged, and the user then lands on the start
     * screen.
     */
    override fun handleDeepLink(deepLinkString: String?) {
        try {
            var intent = Uri.parse(deepLinkString)

            // Uri.parse keeps a relative or opaque string without a path, so the !! turns that
            // case into the NullPointerException caught below.
            if (intent.path!!.contains("/external/registration")) {
                if ((getSession() as? AccountContract)?.isLoggedIn() == true)
                    logoutThenRoute("REGISTER", deepLinkString)
                else
                    handleRegisterLink(deepLinkString)
                // Returning here keeps resolveStartScreen from also running while the link's own
                // flow is in progress.
                return
            }

            if (intent.path!!.contains("/external/forgot-password")) {
                if ((getSession() as? AccountContract)?.isLoggedIn() == true)
                    logoutThenRoute("RESET", deepLinkString)
                else
                    handleResetLink(deepLinkString)
                return
            }

        } catch (e: MalformedURLException) {
            // The query holds the one-time token, so it is left out of the crash log
            FirebaseCrashlytics.getInstance().log("deepLinkString: ${deepLinkString?.substringBefore('?')}")
            // Errors from handleRegisterLink and handleResetLink, such as a missing token or a
            // string that URL rejects, are also caught here.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().log("deepLinkString: ${deepLinkString?.substringBefore('?')}")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().log("deepLinkString: ${deepLinkString?.substringBefore('?')}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs only when no known path matched or a handled exception was thrown.
        resolveStartScreen()
    }

    /**
     * Routing sits in doAfterTerminate, so the link is still handled after a failed logout, right
     * after handleError runs.
     */
    private fun logoutThenRoute(purpose: String, deepLinkString: String?) {
        compositeDisposable.add(
                logoutHelper.logout()
                        .subscribeOn(scheduledProvider.ioScheduler)
                        .observeOn(scheduledProvider.mainScheduler)
                        .doAfterTerminate { navigateAfterLogout(purpose, this, deepLinkString) }
                        .subscribe({ logLogoutSuccess() }) { handleError(it) }
        )
    }

    companion object {

        /**
         * Static and given the presenter as an argument; an unknown purpose does nothing. The
         * handler runs on the main scheduler, so its errors are caught here and the start screen
         * is shown instead.
         */
        private fun navigateAfterLogout(purpose: String,
                                        presenter: DeepLinkPresenter,
                                        deepLinkString: String?) {
            try {
                when (purpose) {
                    "REGISTER" -> presenter.handleRegisterLink(deepLinkString)
                    "RESET" -> presenter.handleResetLink(deepLinkString)
                }
            } catch (e: MalformedURLException) {
                FirebaseCrashlytics.getInstance().log("deepLinkString: ${deepLinkString?.substringBefore('?')}")
                FirebaseCrashlytics.getInstance().recordException(e)
                presenter.resolveStartScreen()
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().log("deepLinkString: ${deepLinkString?.substringBefore('?')}")
                FirebaseCrashlytics.getInstance().recordException(e)
                presenter.resolveStartScreen()
            }
        }

        private fun logLogoutSuccess() {
            Log.i("LogoutPresenterImpl", "Logout success!")
        }
    }

    /**
     * Keeps only the protocol and host as the base URL, so any port or path in the link is
     * dropped. The base URL is set before the token is verified. A link without a "token"
     * parameter throws at the !!.
     */
    private fun handleRegisterLink(deepLinkString: String?) {
        val token = Uri.parse(deepLinkString).getQueryParameter("token")

        val baseUrl = URL(deepLinkString).protocol + "://" + URL(deepLinkString).host
        (getSession() as? AccountContract)?.setBaseUrl(baseUrl)
        verifyRegistrationLink(token!!)
    }

    /**
     * Same steps as handleRegisterLink, but the token goes to the reset check.
     */
    private fun handleResetLink(deepLinkString: String?) {
        val token = Uri.parse(deepLinkString).getQueryParameter("token")

        val baseUrl = URL(deepLinkString).protocol + "://" + URL(deepLinkString).host
        (getSession() as? AccountContract)?.setBaseUrl(baseUrl)
        verifyResetLink(token!!)
    }


    /**
     * Needs the session to be an AccountContract, because a failed cast gives null and the !! then
     * throws.
     */
    override fun resolveStartScreen() {
        if ((getSession() as? AccountContract)?.isLoggedIn()!!) {
            reportUserToCrashlytics()
            (getView() as? LoginView)?.showHome()
        } else {
            (getView() as? LoginView)?.showLogin()
        }
    }

    private fun reportUserToCrashlytics() {
        // Adds the user ID and server to the crash log before the home screen is shown.
        FirebaseCrashlytics.getInstance().log("user ID: ${(session as? AccountContract)?.getUserProfile()?.id}")
        FirebaseCrashlytics.getInstance().log("server: ${(getSession() as? AccountContract)?.getServer()}")
    }

    /**
     * The token is sent to getUserInvited. If the session is not an AccountContract, nothing is
     * subscribed and no screen changes. On error the home screen is shown.
     */
    private fun verifyResetLink(link: String) {
        (session as? AccountContract)?.let {
            compositeDisposable.add(
                it.getUserInvited(link)
                    .subscribeOn(scheduledProvider.ioScheduler)
                    .observeOn(scheduledProvider.mainScheduler)
                    .subscribe(ForgotPasswordLinkCallback(link,this)) {
                        throwable ->
                            handleError(throwable)
                            (getView() as? LoginView)?.showHome()
                    }
            )
        }
    }

    /**
     * Uses the token to fetch registration details. A failure is handled and shows the home
     * screen, the same as a failed reset check.
     */
    private fun verifyRegistrationLink(link: String) {
        (session as? AccountContract)?.let {
            compositeDisposable.add(
                    it.getRegistrationDetails(link)
                            .subscribeOn(scheduledProvider.ioScheduler)
                            .observeOn(scheduledProvider.mainScheduler)
                            .subscribe({ details -> handleRegistrationDetails(details, link) }) { throwable ->
                                handleError(throwable)
                                (getView() as? LoginView)?.showHome()
                            }
            )
        }
    }


    /**
     * Serves as the success consumer for verifyResetLink; invoke is called with the server's
     * UserInvitedJson.
     */
    private class ForgotPasswordLinkCallback(
        private val link:String,
        private val presenter: DeepLinkPresenter): (UserInvitedJson) -> Unit{
        override fun invoke(result: UserInvitedJson) {
            handleInvitedUser(result)
        }

        private fun handleInvitedUser(user: UserInvitedJson) {
            // The reset link has no first name, so null is passed. The deep link is built before
            // the checks but used only when both checks pass.
            val deepLink = DeepLink(null, user.email, user.type, user.serverShortName, user.isExpired, user.isAlreadyUsed, link)
            // The already-used check comes first, so a link that is both used and expired shows
            // the used error.
            if (user.isAlreadyUsed) {
                (presenter.getView() as? LoginView)?.showError("FORGET_PASSWORD_LINK_IS_ALREADY_USED")
                return
            }

            if (user.isExpired) {
                (presenter.getView() as? LoginView)?.showError("FORGET_PASSWORD_LINK_IS_EXPIRED")
                return
            }

            (presenter.getView() as? LoginView)?.showResetPassword(deepLink)
        }
    }

    /**
     * The checks run in order: accepted, then expired, then user type. The first match wins.
     */
    private fun handleRegistrationDetails(registrationDetailsResponse: RegistrationDetailsResponse?,
                                          link: String) {

        // A null response throws here, inside the subscriber's success callback.
        val details = registrationDetailsResponse!!
        if (details.isAccepted) {
            (getView() as? LoginView)?.showError("REGISTRATION_LINK_IS_ALREADY_USED")
            return
        }

        if (details.isExpired) {
            (getView() as? LoginView)?.showError("REGISTRATION_LINK_IS_EXPIRED")
            return
        }

        // Any type other than "RELATIVE" takes the employee branch. For both branches the server
        // comes from the session, not from the response.
        if (details.userType.equals("RELATIVE")) {
            val deepLink = DeepLink(details.relative?.firstName,
                    details.relative?.username,
                    details.userType,
                    (getSession() as? AccountContract)?.getServer(),
                    details.isExpired,
                    details.isAccepted,
                    link)
            // A relative whose documents already have an acceptedOn value skips straight to
            // registration. Otherwise the documents screen comes first.
            if (details.relative?.registrationDocuments?.acceptedOn != null) {
                (getView() as? LoginView)?.showRegistration(deepLink)
            } else {
                (getView() as? LoginView)?.showRegistrationDocuments(deepLink)
            }
        } else { // Employee
            val deepLink = DeepLink(details.employee?.firstName,
                    details.employee?.username,
                    details.userType,
                    (getSession() as? AccountContract)?.getServer(),
                    details.isExpired,
                    details.isAccepted,
                    link)
            (getView() as? LoginView)?.showRegistration(deepLink)
        }
    }

}
