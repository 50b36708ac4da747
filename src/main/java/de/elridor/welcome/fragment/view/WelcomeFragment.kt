/*
 * Shows one screen of a password, account-lock or registration-link outcome, chosen by an error
 * code string read from the fragment arguments. The layout is inflated in onCreateView, and
 * setupViews then attaches this view to the injected presenter and fills the title, description
 * and main button for the matching case. Button handlers forward to presenter methods, and the
 * presenter calls back through the ForgotPasswordView navigation methods, which start another
 * activity and finish the host. onDestroyView detaches the presenter and drops the binding, so
 * view access is only valid between those two callbacks.
 */
package de.elridor.welcome.fragment.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WelcomeBinding
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.login.view.LoginActivity
import de.elridor.password.ForgotPasswordActivity
import de.elridor.welcome.WelcomeActivity
import javax.inject.Inject
import app.forgotpassword.ForgotPasswordContract
import app.resources.DrawableResources
import app.resources.ResourceIds
import app.resources.ViewIds
import app.util.NetworkInfo
import app.util.setSafeClickListener
import views.ForgotPasswordView

/**
 * Implements ForgotPasswordView so the injected presenter can drive navigation, browser and email
 * actions on this fragment.
 */
@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment(), ForgotPasswordView {

    /**
     * Non-null only from onCreateView until onDestroyView; it is cleared there so the fragment
     * keeps no reference to a destroyed view hierarchy.
     */
    private var binding: WelcomeBinding? = null

    @Inject
    lateinit var presenter: ForgotPasswordContract

    /**
     * The !! throws NullPointerException if called before onCreateView or after onDestroyView, so
     * every caller must run while the view exists.
     */
    private fun getBinding() = binding!!

    /**
     * The presenter is attached before onViewSetup so any callback it makes can already reach this
     * fragment. The when matches the raw argument string against the companion constants' values.
     * A missing bundle, a missing key or an unknown code all fall through to the else case.
     */
    override fun setupViews() {
        presenter.attachView(this)
        presenter.onViewSetup()
        events.trackEvent("invite-welcome.shown")
        // newInstance skips putString for a null code, so a null errorCode always ends in the else
        // branch.
        when (arguments?.getString(EXTRA_PARAM)) {
            PASSWORD_CHANGED -> {
                getBinding().apply {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgetPasswordBodyErrorPasswordNotUpdated)
                    openMyoWebButton.setOnClickListener(::onNetworkRequiredClick)
                }
            }
            ACCOUNT_LOCKED_CALL_SUPPORT -> {
                getBinding().apply {
                    title.text = getString(ResourceIds.AccountLockedTitle)
                    description.text = getString(ResourceIds.ErrorMessageUsernameLocked)
                    myoWebLink.visibility = View.GONE
                    // The back button is in the host activity's layout, not in this binding, so it
                    // is looked up through activity and is skipped quietly when the activity is
                    // absent or has no such view.
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = getString(ResourceIds.ErrorNotificationWelcomeScreenBtnContactSupport)
                    openMyoWebButton.setSafeClickListener {
                        presenter.onBackToLoginClicked()
                    }
                }
            }
            EMAIL_ACCOUNT_LOCKED_RETRY_TIME -> {
                with(getBinding()) {
                    title.text = getString(ResourceIds.AccountLockedTitle)
                    description.text = getString(ResourceIds.ForgotPasswordBodyErrorLocked)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = getString(ResourceIds.CtaRetry)
                    openMyoWebButton.setSafeClickListener {
                        // The user name is read when the button is clicked, not during setup, and
                        // becomes "" when it was never put into the arguments.
                        val userName = requireArguments().getString(EXTRA_USER_NAME, "")
                        presenter.requestPasswordReset(userName)
                    }
                }
            }
            FORBIDDEN -> {
                getBinding().apply {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getString(ResourceIds.ErrorMessageThisResourceCouldNotBeFound)
                    openMyoWebButton.setOnClickListener(::onRetryClick)
                }
            }

            RESET_PASSWORD_SUCCESSFUL -> {
                with(getBinding()) {
                    icon.setImageResource(DrawableResources.ic_reset_email_sent)
                    title.text = resources.getString(ResourceIds.ResetPasswordBodySuccessNotificationTitle)
                    description.text = resources.getText(ResourceIds.ResetPasswordBodySuccess)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ButtonLabelContactSupport)
                    openMyoWebButton.setOnClickListener(::onContactSupportClick)
                }
            }

            FORGET_PASSWORD_LINK_IS_EXPIRED -> {
                with(getBinding()) {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyInfoPasswordResetExpired)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ButtonTextGoToLogin)
                    openMyoWebButton.setOnClickListener(::onForgotPasswordClick)
                }
            }

            FORGET_PASSWORD_LINK_IS_ALREADY_USED -> {
                with(getBinding()) {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyInfoPasswordResetAlreadyUsed)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ErrorNotificationWelcomeScreenBtnContactSupport)
                    openMyoWebButton.setOnClickListener(::onAlreadyUsedLinkClick)
                }
            }
            REGISTRATION_LINK_IS_EXPIRED -> {
                with(getBinding()) {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyInfoRegisterPasswordLinkExpired)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ForgotPasswordScreenCreateNewAccount)
                    openMyoWebButton.setOnClickListener(::onRegistrationExpiredClick)
                }
            }
            REGISTRATION_LINK_IS_ALREADY_USED -> {
                with(getBinding()) {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyInfoRegisterPasswordAlreadyUsed)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ErrorNotificationWelcomeScreenBtnContactSupport)
                    openMyoWebButton.setOnClickListener(::onRegistrationAlreadyUsedClick)
                }
            }

            PASSWORD_CHANGED_GO_TO_HOME_FEED -> {
                with(getBinding()) {
                    title.text = resources.getString(ResourceIds.ForgottenPasswordScreenTitleFailed)
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyInfo2ResetSuccess)
                    myoWebLink.visibility = View.GONE
                    activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.visibility = View.GONE
                    openMyoWebButton.text = resources.getText(ResourceIds.ButtonTextGoToHome)
                    openMyoWebButton.setOnClickListener(::onGoHomeClick)
                }
            }
            else -> {
                with(getBinding()) {
                    // The user name is formatted into the headline. getString with a default gives
                    // "" when the key is absent, but null when arguments itself is null.
                    title.text = resources.getString(ResourceIds.ResetPasswordHeadline, arguments?.getString(EXTRA_USER_NAME, ""))
                    description.text = resources.getText(ResourceIds.ForgotPasswordBodyError)
                    openMyoWebButton.setOnClickListener(::onRetryNetworkClick)
                }
            }
        }
        getBinding().myoWebLink.text = resources.getString(ResourceIds.ForgotPasswordBodyWrongCredentials, presenter.myoWebUrl.removePrefix("https://"))
        // Attached after the when, so the back button gets this handler in every case, including
        // the cases that set it to GONE.
        activity?.findViewById<TextView>(ViewIds.WelcomeActivityLoginBackBtn)?.setOnClickListener(::onBackToLoginClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WelcomeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * The presenter is detached before the binding is cleared so that no presenter callback can
     * reach a view that is being torn down.
     */
    override fun onDestroyView() {
        presenter.detachView()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_PARAM = "WelcomeFragmentExtraParam"
        private const val PASSWORD_CHANGED = "PASSWORD_CHANGED"
        private const val PASSWORD_CHANGED_GO_TO_HOME_FEED = "PASSWORD_CHANGED_GO_TO_HOME_FEED"
        /**
         * Codes are matched by string value, not by constant name, so a sender must pass
         * "EMAIL_ACCOUNT_LOCKED" to get the retry case.
         */
        private const val EMAIL_ACCOUNT_LOCKED_RETRY_TIME = "EMAIL_ACCOUNT_LOCKED"
        /**
         * Likewise, the support-contact lock case is chosen by the value
         * "USERNAME_ACCOUNT_LOCKED".
         */
        private const val ACCOUNT_LOCKED_CALL_SUPPORT = "USERNAME_ACCOUNT_LOCKED"
        private const val FORBIDDEN = "FORBIDDEN"
        private const val RESET_PASSWORD_SUCCESSFUL = "RESET_PASSWORD_SUCCESSFUL"
        private const val EXTRA_USER_NAME = "WelcomeFragmentExtraUserName"
        private const val FORGET_PASSWORD_LINK_IS_EXPIRED = "FORGET_PASSWORD_LINK_IS_EXPIRED"
        private const val FORGET_PASSWORD_LINK_IS_ALREADY_USED = "FORGET_PASSWORD_LINK_IS_ALREADY_USED"
        private const val REGISTRATION_LINK_IS_EXPIRED = "REGISTRATION_LINK_IS_EXPIRED"
        private const val REGISTRATION_LINK_IS_ALREADY_USED = "REGISTRATION_LINK_IS_ALREADY_USED"

        /**
         * Builds the only arguments bundle setupViews reads. A null parameter leaves its key out,
         * so setupViews falls back to its else case or to a "" user name.
         */
        fun newInstance(errorCode: String?, userName: String?): WelcomeFragment = WelcomeFragment().apply {
            arguments = Bundle().apply {
                errorCode?.let { putString(EXTRA_PARAM, errorCode) }
                userName?.let { putString(EXTRA_USER_NAME, userName) }
            }
        }
    }

    /**
     * NEW_TASK combined with CLEAR_TASK removes the existing task's activities, leaving the home
     * screen as the root. The host is then finished as well.
     */
    override fun navigateToHome() {
        startActivity(Intent(context, HomeScreenActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        baseActivity?.finish()
    }

    override fun navigateToLogin() {
        startActivity(LoginActivity.createIntent(requireContext()))
        baseActivity?.finish()
    }

    override fun navigateToForgotPassword() {
        startActivity(Intent(context, ForgotPasswordActivity::class.java))
        baseActivity?.finish()
    }

    /**
     * Hands RESET_PASSWORD_SUCCESSFUL and the stored user name to WelcomeActivity, then finishes
     * the current host so the old outcome screen is not left behind it.
     */
    override fun navigateToPasswordResetSuccess() {
        startActivity(
            WelcomeActivity.createIntent(
                requireContext(),
                RESET_PASSWORD_SUCCESSFUL,
                arguments?.getString(EXTRA_USER_NAME, "")
            )
        )
        baseActivity?.finish()
    }

    /**
     * No ActivityNotFoundException handling here, unlike openEmailApp, so a URL with no handling
     * app makes startActivity throw.
     */
    override fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        startActivity(browserIntent)
    }

    /**
     * ACTION_MAIN with CATEGORY_APP_EMAIL asks for any email app's main screen rather than
     * composing a message. The chooser uses the contact-support label as its title.
     */
    override fun openEmailApp() {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }
        try {
            startActivity(Intent.createChooser(intent, getString(ResourceIds.ButtonLabelContactSupport)))
        } catch (exception: ActivityNotFoundException) {
            showMessage(ResourceIds.MailNotInstalledErrorMessage)
        }
    }

    /**
     * Checks for an active network transport first and returns early, so the presenter is never
     * asked to retry while offline.
     */
    private fun onRetryClick(view: View) {
        if (!NetworkInfo.hasActiveTransport(context)) {
            showError(ResourceIds.ErrorNoInternetConnection)
            return
        }
        presenter.onRetryClicked()
    }

    private fun onNetworkRequiredClick(view: View) {
        if (!NetworkInfo.hasActiveTransport(context)) {
            showError(ResourceIds.ErrorNoInternetConnection)
        }
    }

    private fun onGoHomeClick(view: View) {
        presenter.onGoHomeClicked()
    }

    /**
     * The already-used link, both registration-link cases and the back button all lead to the same
     * presenter call, onBackToLoginClicked.
     */
    private fun onAlreadyUsedLinkClick(view: View) {
        presenter.onBackToLoginClicked()
    }

    private fun onForgotPasswordClick(view: View) {
        presenter.onForgotPasswordClicked()
    }

    private fun onContactSupportClick(view: View) {
        presenter.onOpenEmailClicked()
    }

    private fun onRegistrationAlreadyUsedClick(view: View) {
        presenter.onBackToLoginClicked()
    }

    private fun onRegistrationExpiredClick(view: View) {
        presenter.onBackToLoginClicked()
    }

    /**
     * Same connectivity guard as onRetryClick; this handler is wired to the else case, while
     * onRetryClick is wired to FORBIDDEN.
     */
    private fun onRetryNetworkClick(view: View) {
        if (!NetworkInfo.hasActiveTransport(context)) {
            showError(ResourceIds.ErrorNoInternetConnection)
            return
        }
        presenter.onRetryClicked()
    }

    private fun onBackToLoginClick(view: View) {
        presenter.onBackToLoginClicked()
    }

}
