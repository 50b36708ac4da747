/*
 * Entry activity that logs an app-open event, passes the launch intent's data URI to an injected
 * presenter, and then opens whichever screen the presenter asks for through the LoginView methods.
 * onCreate attaches this activity to the presenter and calls handleDeepLink when the intent has
 * data, or handleNoDeepLink when it has none; onDestroy detaches it again. Each open method starts
 * one activity and then removes the splash screen. Registration and password reset do this with
 * finishAffinity, and the other routes use finish.
 */
package de.elridor.splashscreen.view

import android.content.Intent
import android.os.Bundle
import contract.LoginView
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.login.view.LoginActivity
import de.elridor.registration.view.RegisterActivity
import de.elridor.resetpassword.view.ResetPasswordActivity
import de.elridor.termsconditions.view.TermsActivity
import de.elridor.welcome.WelcomeActivity
import deeplink.DeepLinkContract
import javax.inject.Inject
import deeplink.DeepLink
import app.notification.routing.NotificationDeepLink

@AndroidEntryPoint
internal class SplashScreenActivity : Hilt_SplashScreenActivity(), LoginView {

    @Inject
    lateinit var presenter: DeepLinkContract

    private var splashRouter: NotificationDeepLink? = null

    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 closes the splash screen once the started screen reports success
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before either handle call runs, and onDestroy detaches it before
        // super.onDestroy.
        presenter.attachView(this)
        events.trackEntityEvent("app.open")
        // A launch without a data URI, such as a plain launcher start, goes to handleNoDeepLink,
        // and the raw URI string is never read.
        if (intent != null && intent.data != null) {
            presenter.handleDeepLink(intent.dataString)
        } else {
            presenter.handleNoDeepLink()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun openLogin() {
        startActivity(LoginActivity.createIntent(this))
        finish()
    }

    override fun openWelcome(param: String) {
        val intent = WelcomeActivity.createIntent(this, param)
        // NEW_TASK together with CLEAR_TASK wipes the current task so the welcome screen becomes
        // its root, and finish ends this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun openStartupRoute() {
        // The router is built from this activity's own launching intent and kept in splashRouter.
        // It supplies the intent that is started.
        val router = NotificationDeepLink(intent)
        splashRouter = router
        startActivity(router.toIntent(this))
        finish()
    }

    override fun openRegister(deepLink: DeepLink) {
        startActivity(RegisterActivity.createDeepLinkIntent(this, deepLink))
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so registration is left on its own.
        finishAffinity()
    }

    override fun openResetPassword(deepLink: DeepLink) {
        startActivity(ResetPasswordActivity.newIntentWithDeepLink(this, deepLink))
        finishAffinity()
    }

    override fun openTerms(deepLink: DeepLink) {
        startActivity(TermsActivity.newIntent(this, deepLink))
        finish()
    }
}
