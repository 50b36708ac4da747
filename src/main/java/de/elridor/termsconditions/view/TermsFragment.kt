/*
 * Shows a terms screen that passes an optional deep link into its view model, draws each state as
 * text with tappable document links, and turns side effects into navigation. The view model is
 * created lazily and reads the deep link back from the fragment arguments. initViews wires the
 * next button and subscribes render and handleSideEffects to the view model's state and
 * side-effect streams. Each render rebuilds every span from that state, so a link tap opens the
 * document known when the text was built. Legal-guardian states also tie the next button to a
 * checkbox and show a consent line with its own link.
 */
package de.elridor.termsconditions.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import analytics.trackEvent
import deeplink.DeepLink
import de.elridor.R
import ui.common.ColoredLinkSpan
import app.registration2.TermsState
import app.util.setSafeClickListener
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentTermsBinding
import de.elridor.login.view.LoginActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.registration.view.RegisterActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class TermsFragment : BaseMVIFragment<FragmentTermsBinding, TermsConditionsViewModel>() {

    companion object {
        /**
         * The link is stored under "DEEP_LINK" only when non-null, so a null deep link leaves an
         * empty Bundle and the viewModel block reads back null.
         */
        fun newInstance(deepLink: DeepLink?) = TermsFragment().apply {
            arguments = Bundle().apply {
                if (deepLink != null) {
                    putParcelable("DEEP_LINK", deepLink)
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTermsBinding = FragmentTermsBinding::inflate

    /**
     * requireArguments throws if no arguments were set; newInstance always sets a Bundle, even an
     * empty one.
     */
    override val viewModel: TermsConditionsViewModel by viewModel {
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33 on
        val deepLink = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("DEEP_LINK", DeepLink::class.java)
        } else {
            // as? DeepLink turns both a missing key and a parcelable of another type into null
            // instead of throwing.
            bundle.getParcelable<Parcelable>("DEEP_LINK") as? DeepLink
        }
        parametersOf(deepLink)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment starts again, for example after returning from the
        // PDF viewer, so the event can be logged more than once per screen.
        analyticsTracker.trackEvent("terms.shown")
    }

    override fun initViews() {
        with(binding) {
            termsNext.setSafeClickListener { viewModel.submitTerms() }
        }
        // Binding to viewLifecycleOwner stops state and side-effect delivery once the fragment's
        // view is destroyed, so render never touches a released binding.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun handleSideEffects(sideEffect: TermsSideEffect) {
        when (sideEffect) {
            is TermsSideEffect.OpenDocument -> PdfViewerActivity.createIntent(
                requireContext(), sideEffect.url
            ).run { startActivity(this) }

            TermsSideEffect.Finish -> {
                // RESULT_OK reaches only an activity that started this one for a result; the
                // screen then closes.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }

            TermsSideEffect.NavigateToLogin -> {
                // Login is started before finish so the new screen takes this one's place instead
                // of stacking on top of it.
                startActivity(LoginActivity.createIntent(requireContext()))
                requireActivity().finish()
            }

            is TermsSideEffect.NavigateToRegister -> RegisterActivity.createDeepLinkIntent(
                requireContext(), sideEffect.deepLink
            ).run { startActivity(this); requireActivity().finish() }

            is TermsSideEffect.ShowError -> showSnackbar(sideEffect.messageRes)
        }
    }

    private fun render(state: TermsState) {
        if (state.showProgressBar) showProgress() else hideProgress()
        with(binding) {
            // A null company name is passed to format as null, while a missing resident name
            // becomes an empty string through orEmpty.
            priceText.text = getString(R.string.terms_description).format(
                state.registrationDetails?.company?.name,
                state.registrationDetails?.relative?.residents?.firstOrNull()?.fullName.orEmpty()
            )
            val privacyPolicy = getString(R.string.terms_privacy_policy_hyperlink)
            val termsOfUse = getString(R.string.terms_of_use_hyperlink)
            val guidelines = getString(R.string.terms_guidelines_hyperlink)

            val footerText =
                getString(R.string.terms_consent).format(privacyPolicy, termsOfUse, guidelines)
            // Links are found by searching the formatted text for each label, so each label must
            // appear word for word in terms_consent; otherwise indexOf gives -1 and setSpan
            // rejects the range. Only the first occurrence of each label is linked.
            val spannableString = SpannableString(footerText)
            val linkColor = ContextCompat.getColor(requireContext(), R.color.link_color)
            // Each span captures this render's state; null content types or URLs are passed on to
            // openDocument unchanged.
            val privacyPolicySpan = object : ColoredLinkSpan(linkColor) {
                override fun onClick(widget: View) {
                    viewModel.openDocument(
                        state.documentSummary?.privacyPolicy?.contentType,
                        state.documentSummary?.privacyPolicy?.url
                    )
                }
            }
            val termsOfUseSpan = object : ColoredLinkSpan(linkColor) {
                override fun onClick(widget: View) {
                    viewModel.openDocument(
                        state.documentSummary?.termsOfUse?.contentType,
                        state.documentSummary?.termsOfUse?.url
                    )
                }
            }
            val guidelinesSpan = object : ColoredLinkSpan(linkColor) {
                override fun onClick(widget: View) {
                    viewModel.openDocument(
                        state.documentSummary?.guidelines?.contentType,
                        state.documentSummary?.guidelines?.url
                    )
                }
            }
            // Example: if the label is "Privacy Policy" and it starts at index 20, the span covers
            // 20 to 34. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge does not join
            // the link.
            spannableString.setSpan(
                privacyPolicySpan, spannableString.indexOf(privacyPolicy),
                spannableString.indexOf(privacyPolicy) + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                termsOfUseSpan,
                spannableString.indexOf(termsOfUse),
                spannableString.indexOf(termsOfUse) + termsOfUse.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                guidelinesSpan,
                spannableString.indexOf(guidelines),
                spannableString.indexOf(guidelines) + guidelines.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.footerText.text = spannableString
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpans and onClick
            // never runs.
            this.footerText.movementMethod = LinkMovementMethod.getInstance()

            // Non-guardian states change none of these views, so the button, checkbox and date
            // text keep their layout or earlier values.
            if (state.isLegalGuardian) {
                with(termsNext) {
                    if (state.legalGuardianChecked) {
                        alpha = 1f
                        isEnabled = true
                    } else {
                        // The button is dimmed to 40% opacity and disabled until
                        // legalGuardianChecked is true.
                        alpha = 0.4f
                        isEnabled = false
                    }
                }
                with(titleText) {
                    isVisible = state.showValidationErrorMessage
                }
                checkBox.isVisible = true
                dateText.isVisible = true
                // The listener is replaced on every guardian render, and each toggle is forwarded
                // to setAccepted.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    viewModel.setAccepted(isChecked)
                }
                val documentTitle = getString(R.string.terms_consent_form_hyperlink)

                val declarationTitle =
                    getString(R.string.terms_consent_agree).format(
                        state.registrationDetails?.relative?.residents?.firstOrNull()?.fullName,
                        documentTitle
                    )
                val spannableText = SpannableString(declarationTitle)
                // dateText is used as the consent line; the consent-form title must occur in
                // terms_consent_agree, and only its first occurrence gets the link.
                spannableText.setSpan(
                        object : ColoredLinkSpan(linkColor) {
                            override fun onClick(widget: View) {
                                viewModel.openDocument(
                                    state.documentSummary?.declarationOfConsent?.contentType,
                                    state.documentSummary?.declarationOfConsent?.url
                                )
                            }
                        },
                spannableText.indexOf(documentTitle),
                spannableText.indexOf(documentTitle) + documentTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                dateText.text = spannableText
                // This is needed for the same reason as the footer: the consent link's onClick
                // only fires with a LinkMovementMethod set.
                dateText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

}
