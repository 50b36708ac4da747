/*
 * Shows the registration form and connects it to RegistrationViewModel in an MVI loop. Text edits
 * and clicks call view-model methods, emitted states reach render, and one-shot actions reach
 * handleSideEffects, which navigates or toggles field errors. The view model is built from the
 * fragment arguments, so the fragment must be created through one of the two factories. Once a
 * state carries document summaries, the consent text gets three clickable spans, each asking the
 * view model to open one document.
 */
package de.elridor.registration.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.logEvent
import androidx.core.content.ContextCompat
import app.registration.RegistrationDocumentSummary
import de.elridor.BaseMVIFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.databinding.FragmentRegisterBinding
import de.elridor.login.view.LoginActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.welcome.WelcomeActivity
import deeplink.DeepLink
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import registration.RegisterState
import de.elridor.R
import ui.common.ColoredLinkSpan
import app.util.TextWatcherAdapter
import app.util.setSafeClickListener

class RegisterFragment : BaseMVIFragment<FragmentRegisterBinding, RegistrationViewModel>() {

    companion object {
        /**
         * Only the temporary-password key is set, so the view model later receives a null deep
         * link.
         */
        fun newInstance(temporaryPassword: String): RegisterFragment =
            RegisterFragment().also {
                it.arguments = Bundle().also {
                    it.putString("TEMPORARY_PASSWORD", temporaryPassword)
                }
            }

        /**
         * Only the deep-link key is set, so the temporary password reaches the view model as null
         * through the explicit null default.
         */
        fun newInstanceForDeepLink(deepLink: DeepLink): RegisterFragment =
            RegisterFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("DEEP_LINK", deepLink)
                }
            }
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentRegisterBinding = FragmentRegisterBinding::inflate

    /**
     * Runs lazily on first access of viewModel, and requireArguments throws if no factory set
     * arguments. Both values are passed positionally, deep link first, and either may be null.
     */
    override val viewModel: RegistrationViewModel by viewModel {
        val arguments = requireArguments()
        val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("DEEP_LINK", Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("DEEP_LINK")
        }
        parametersOf(deepLink, requireArguments().getString("TEMPORARY_PASSWORD", null))
    }

    /**
     * Handles one-shot actions from the view model. Each navigation branch except OpenDocument
     * starts the next screen and then finishes the hosting activity, so back does not return to
     * registration.
     */
    private fun handleSideEffects(sideEffect: RegistrationAction) {
        when (sideEffect) {
            RegistrationAction.Close -> {
                requireActivity().finish()
            }

            is RegistrationAction.OpenDocument -> {
                startActivity(PdfViewerActivity.createIntent(requireContext(), sideEffect.url))
            }

            RegistrationAction.OpenHome -> {
                val intent = HomeScreenActivity.createIntent(requireContext(), true)
                    .apply {
                        // NEW_TASK together with CLEAR_TASK makes home the root of a fresh task
                        // and removes the activities beneath it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                startActivity(intent)
                requireActivity().finish()
            }

            RegistrationAction.OpenLogin -> {
                startActivity(LoginActivity.createIntent(requireContext()))
                requireActivity().finish()
            }

            is RegistrationAction.OpenWelcome -> {
                startActivity(
                    WelcomeActivity.createIntent(
                        context = requireContext(),
                        userName = sideEffect.username
                    )
                )
                requireActivity().finish()
            }

            is RegistrationAction.ShowPasswordWarning -> {
                // Showing sets the message, the error state and the red tint together, and hiding
                // resets all three to the input_tint color, so the two branches must stay
                // symmetric.
                if (sideEffect.show) {
                    binding.passwordLayout.error = resources.getString(R.string.password_warning)
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                } else {
                    binding.passwordLayout.error = null
                    binding.passwordLayout.isErrorEnabled = false
                    binding.passwordInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.input_tint)
                }
            }

            is RegistrationAction.ShowConfirmPasswordWarning -> {
                // This follows the same pattern as the password warning, applied to the
                // emailLayout and emailInput pair, which the watchers and submit also pass as
                // confirmPassword.
                if (sideEffect.show) {
                    binding.emailLayout.error = resources.getString(R.string.confirm_password_warning)
                    binding.emailLayout.isErrorEnabled = true
                    binding.emailInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                } else {
                    binding.emailLayout.error = null
                    binding.emailLayout.isErrorEnabled = false
                    binding.emailInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.input_tint)
                }
            }

            is RegistrationAction.ShowErrorDialog -> {
                showErrorDialog(sideEffect.message)
            }

            is RegistrationAction.ShowSnackbarError -> {
                // A null message falls back to the generic error instead of an empty snackbar.
                sideEffect.message?.let { showSnackbar(it) } ?: showGenericError()
            }
        }
    }

    /**
     * Called for each emitted state. It always sets the progress, title and back label, and it
     * rebuilds the consent links whenever documents are non-null, even when they are unchanged.
     */
    private fun render(state: RegisterState) {
        if (state.showProgressBar) {
            showProgress()
        } else {
            hideProgress()
        }
        binding.titleText.text = state.title
        binding.back.setText(state.backButtonText)
        state.registrationDocuments?.let { applyConsentLinks(it) }
    }

    override fun initViews() {
        logEvent(analyticsTracker, "registration.shown")
        binding.run {
            // Each watcher sends the latest text of both fields, because validateFields takes the
            // pair and an edit to either one can change the result.
            passwordInput.addTextChangedListener(TextWatcherAdapter {
                viewModel.validateFields(
                    password = it,
                    confirmPassword = binding.emailInput.text.toString(),
                )
            })
            emailInput.addTextChangedListener(TextWatcherAdapter {
                viewModel.validateFields(
                    password = binding.passwordInput.text.toString(),
                    confirmPassword = it,
                )
            })
            activityRegisterTxtRegister.setSafeClickListener {
                viewModel.submitRegistration(
                    password = binding.passwordInput.text.toString(),
                    confirmPassword = binding.emailInput.text.toString(),
                )
            }
            back.setSafeClickListener {
                viewModel.onBackClicked()
            }
        }
        // Observation is scoped to viewLifecycleOwner, so render and handleSideEffects are bound
        // to the current view rather than the fragment's longer lifetime.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }

    /**
     * Formats the consent string with the three hyperlink labels, then attaches each span at the
     * label's first occurrence found by indexOf, with an exclusive end. For example, a
     * 14-character label found at index 20 gets the range 20 to 34. Each label must appear in the
     * formatted text: otherwise indexOf returns -1 and setSpan is given a negative start.
     */
    private fun applyConsentLinks(documents: RegistrationDocumentSummary) {
        // These views are only ever set to visible here and are never hidden again by this
        // fragment.
        binding.footerDivider.visibility = View.VISIBLE
        binding.emailLabel.visibility = View.VISIBLE

        val linkColor = ContextCompat.getColor(requireContext(), R.color.link_text_color)
        val privacyPolicy = getString(R.string.registration_privacy_policy_hyperlink)
        val guidelines = getString(R.string.registration_guidelines_hyperlink)
        val termsOfUse = getString(R.string.registration_terms_of_use_hyperlink)
        val linkSequence = String.format(
            getString(R.string.registration_employee_consent),
            privacyPolicy,
            guidelines,
            termsOfUse
        )

        // A SpannableString is needed because a plain String cannot carry clickable spans.
        val spannableString = SpannableString(linkSequence)
        val privacyClickableSpan = PrivacyPolicyLinkSpan(linkColor, this, documents)
        val guidelinesClickableSpan = GuidelinesLinkSpan(linkColor, this, documents)
        val termsClickableSpan = TermsLinkSpan(linkColor, this, documents)
        spannableString.setSpan(
            privacyClickableSpan,
            spannableString.indexOf(privacyPolicy),
            spannableString.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            guidelinesClickableSpan,
            spannableString.indexOf(guidelines),
            spannableString.indexOf(guidelines) + guidelines.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            termsClickableSpan,
            spannableString.indexOf(termsOfUse),
            spannableString.indexOf(termsOfUse) + termsOfUse.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emailLabel.text = spannableString
        // Without LinkMovementMethod the TextView does not dispatch taps to the clickable spans.
        binding.emailLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each span keeps the summary captured when render ran, so a click opens that summary's url.
     * Every later state with documents replaces the spans with fresh ones.
     */
    private inner class PrivacyPolicyLinkSpan(
        linkColor: Int,
        private val fragment: RegisterFragment,
        private val item: RegistrationDocumentSummary
    ): ColoredLinkSpan(linkColor) {
        /**
         * Opens the privacy policy through the view model, passing its content type and url.
         */
        override fun onClick(widget: View) {
            fragment.viewModel.openAttachment(item.privacyPolicy.contentType, item.privacyPolicy.url)
        }
    }

    /**
     * Works like the privacy span but opens the guidelines entry of the summary.
     */
    private inner class GuidelinesLinkSpan(
        linkColor: Int,
        private val fragment: RegisterFragment,
        private val item: RegistrationDocumentSummary
    ): ColoredLinkSpan(linkColor) {
        override fun onClick(widget: View) {
            fragment.viewModel.openAttachment(item.guidelines.contentType, item.guidelines.url)
        }
    }

    /**
     * Works like the privacy span but opens the terms-of-use entry of the summary.
     */
    private inner class TermsLinkSpan(
        linkColor: Int,
        private val fragment: RegisterFragment,
        private val item: RegistrationDocumentSummary
    ): ColoredLinkSpan(linkColor) {
        override fun onClick(widget: View) {
            fragment.viewModel.openAttachment(item.termsOfUse.contentType, item.termsOfUse.url)
        }
    }
}
