/*
 * Drives the password-reset form. It wires the two inputs and two clickable texts to
 * ResetPasswordViewModel, renders its state as a progress indicator and a title, and turns its
 * side effects into field errors, messages or activity switches. The factory stores either a deep
 * link or a temporary password in the arguments, and the view model receives both values, so one
 * of them is null. Every text change revalidates both fields, while submitting passes the two
 * current texts to resetPassword.
 */
package de.elridor.resetpassword.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import de.elridor.BaseMVIFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.databinding.FragmentResetPasswordBinding
import de.elridor.login.view.LoginActivity
import de.elridor.welcome.WelcomeActivity
import deeplink.DeepLink
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import app.resources.ColorRes
import res.StringRes
import app.util.KeyboardUtils
import app.util.TextWatcherAdapter
import app.resetpassword.ResetPasswordState

class ResetPasswordFragment : BaseMVIFragment<FragmentResetPasswordBinding, ResetPasswordViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetPasswordBinding =
        FragmentResetPasswordBinding::inflate

    // The view model receives the deep link and the temporary password from the arguments.
    override val viewModel: ResetPasswordViewModel by viewModel {
        val args = requireArguments()
        // On either API path the value is only read as a Parcelable, and it reaches the view model
        // without a DeepLink cast.
        val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("DEEP_LINK", Parcelable::class.java)
        } else {
            args.getParcelable<Parcelable>("DEEP_LINK") as? Parcelable
        }
        // Each factory sets only one key, so for a deep-link fragment the password is null, and
        // for a password fragment the deep link is null.
        parametersOf(deepLink, requireArguments().getString("TEMPORARY_PASSWORD", null))
    }

    override fun initViews() {
        // Each listener pairs the changed text with the other field's current text, so validation
        // always sees both values.
        binding.passwordInput.addTextChangedListener(TextWatcherAdapter {
            viewModel.validatePasswords(it, binding.emailInput.text.toString())
        })
        binding.emailInput.addTextChangedListener(TextWatcherAdapter {
            viewModel.validatePasswords(binding.passwordInput.text.toString(), it)
        })

        // Enter on key-down hides the keyboard and submits only while subtitleText is clickable,
        // matching the click path below. The event is consumed, and every other key event returns
        // false so normal handling continues.
        binding.emailInput.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.KeyboardHider.hide(requireActivity().currentFocus)
                if (binding.subtitleText.isClickable) {
                    viewModel.resetPassword(binding.passwordInput.text.toString(), binding.emailInput.text.toString())
                }
                true
            } else {
                false
            }
        }

        // subtitleText acts as the submit control.
        binding.subtitleText.setOnClickListener {
            KeyboardUtils.KeyboardHider.hide(requireActivity().currentFocus)
            viewModel.resetPassword(binding.passwordInput.text.toString(), binding.emailInput.text.toString())
        }

        // titleText acts as the back control; its label comes from backButtonTitle in render.
        binding.titleText.setOnClickListener {
            viewModel.onBackClicked()
        }

        // Binding to viewLifecycleOwner stops state and effect delivery when the view is
        // destroyed, so the binding is never touched afterwards.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun handleSideEffects(effect: ResetPasswordEffect) {
        when (effect) {
            is ResetPasswordEffect.ShowPasswordWarning -> {
                // The error text, error flag and tint switch together, and false resets all three
                // to the default look.
                if (effect.show) {
                    binding.passwordLayout.error = resources.getString(StringRes.passwordWarning)
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), ColorRes.inputError)
                } else {
                    binding.passwordLayout.error = null
                    binding.passwordLayout.isErrorEnabled = false
                    binding.passwordInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), ColorRes.inputDefault)
                }
            }

            is ResetPasswordEffect.ShowConfirmPasswordWarning -> {
                if (effect.show) {
                    binding.emailLayout.error = resources.getString(StringRes.confirmPasswordWarning)
                    binding.emailLayout.isErrorEnabled = true
                    binding.emailInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), ColorRes.inputError)
                } else {
                    binding.emailLayout.error = null
                    binding.emailLayout.isErrorEnabled = false
                    binding.emailInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), ColorRes.inputDefault)
                }
            }

            // Each navigation effect finishes this activity after starting the target, so pressing
            // back never returns to the reset form.
            ResetPasswordEffect.NavigateToHome -> {
                startActivity(HomeScreenActivity.createIntent(requireContext()))
                requireActivity().finish()
            }

            ResetPasswordEffect.NavigateBack -> requireActivity().finish()

            is ResetPasswordEffect.ShowErrorDialog -> showErrorDialog(effect.message)

            is ResetPasswordEffect.ShowSnackbarError -> {
                // Without a specific message, the generic error snackbar is shown.
                if (effect.message != null) showSnackbar(effect.message) else showErrorSnackbar()
            }

            ResetPasswordEffect.NavigateToLogin -> {
                startActivity(LoginActivity.createIntent(requireContext()))
                requireActivity().finish()
            }

            ResetPasswordEffect.NavigateToWelcome -> {
                // The welcome screen receives this fixed string as its second createIntent
                // argument.
                startActivity(WelcomeActivity.createIntent(requireContext(), "PASSWORD_CHANGED_GO_TO_HOME_FEED"))
                requireActivity().finish()
            }
        }
    }

    private fun render(state: ResetPasswordState) {
        // The progress indicator follows showProgressBar on every state emission.
        if (state.showProgressBar) showProgressView() else hideProgressView()
        binding.titleText.setText(state.backButtonTitle)
    }

    private fun showProgressView() {
        binding.progress.show()
    }

    private fun hideProgressView() {
        binding.progress.hide()
    }

    companion object Factory {

        /**
         * Only the password key is set here, and the view model factory reads the missing
         * DEEP_LINK as null.
         */
        fun newInstance(temporaryPassword: String): ResetPasswordFragment {
            val args = Bundle()
            args.putString("TEMPORARY_PASSWORD", temporaryPassword)

            return ResetPasswordFragment().apply { arguments = args }
        }

        fun newInstanceWithDeepLink(deepLink: DeepLink): ResetPasswordFragment {
            val args = Bundle()
            args.putParcelable("DEEP_LINK", deepLink)

            return ResetPasswordFragment().apply { arguments = args }
        }
    }
}
