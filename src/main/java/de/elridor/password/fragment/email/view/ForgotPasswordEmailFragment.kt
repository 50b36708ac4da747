/*
 * Shows the e-mail address passed in as an argument and requests a password reset for it through
 * the injected presenter, which reports back through the ForgotPasswordEmailView callbacks.
 * setupViews attaches the view and wires the buttons, and the presenter then drives showLoading,
 * hideLoading, showError or showResetSuccess. On success WelcomeActivity starts with a
 * reset-success marker and the host activity finishes.
 */
package de.elridor.password.fragment.email.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ScrollFormBinding
import app.login.ForgotPasswordEmailPresenter
import app.login.view.ForgotPasswordEmailView
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.welcome.WelcomeActivity
import javax.inject.Inject
import ui.common.ErrorDialog2

@AndroidEntryPoint
class ForgotPasswordEmailFragment : Hilt_ForgotPasswordEmailFragment(), ForgotPasswordEmailView {
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    private var _binding: ScrollFormBinding? = null

    @Inject lateinit var presenter: ForgotPasswordEmailPresenter
    private var email: String? = null
    private lateinit var errorDialog: ErrorDialog2

    override fun showLoading() {
        binding.progress.show()
    }

    override fun hideLoading() {
        binding.progress.hide()
    }

    override fun showError(errorMessage: Int) {
        val errorText: String = getString(errorMessage)
        // Each error builds a new dialog into errorDialog. Its dismiss callback does nothing, so
        // closing it leaves the form as it was.
        errorDialog = ErrorDialog2(baseActivity!!, errorText, getString(ResourceIds3.errorDialogButton)) { onErrorDismissed() }
        errorDialog.build()
        errorDialog.show()
    }

    override fun showResetSuccess() {
        startActivity(WelcomeActivity.createIntent(baseActivity!!, "RESET_PASSWORD_SUCCESSFUL"))
        baseActivity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching here keeps the presenter from calling the view callbacks after the binding
        // below is cleared.
        presenter.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun setupViews() {
        events.trackEvent("forgot-password.shown")
        presenter.attachView(this)
        // The reset request uses this stored value, not the current text of fourthText.
        email = arguments?.getString(EXTRA_EMAIL)
        binding.fourthText.setText(email)
        binding.firstText.setSafeClickListener { baseActivity?.finish() }
        binding.fifthText.setSafeClickListener {
            events.trackEvent("forgot-password.requested")
            presenter.requestPasswordReset(email)
        }
    }

    private fun onErrorDismissed() {
        // Nothing to do
    }

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        /**
         * A null e-mail is stored as a null argument and comes back as null in setupViews.
         */
        fun newInstance(email: String?): ForgotPasswordEmailFragment {
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            val fragment = ForgotPasswordEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
