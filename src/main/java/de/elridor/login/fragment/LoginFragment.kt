/*
 * Drives a login screen by wiring the two input fields, buttons and icons to calls on
 * LoginViewModel, then showing whatever the view model sends back. User actions go from listeners
 * into view-model calls. Replies arrive through observe: render redraws progress, the environment
 * switch and password masking, and handleSideEffects navigates, shows dialogs, sets the password
 * error label or tracks a login event. Clicks, focus changes and edits on either field, and
 * onStop, all call resetErrors. The text watcher is attached in initViews and removed in
 * onDestroyView before super.onDestroyView runs.
 */
package de.elridor.login.fragment

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.KeyboardUtils
import app.util.setSafeClickListener
import de.elridor.BaseMVIFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.databinding.FragmentLoginBinding
import de.elridor.dialog.view.ErrorDialog
import de.elridor.events.model.EventAttempts
import de.elridor.getstarted.GetStartedActivity
import de.elridor.login.getstarteddialog.view.GetStartedDialogFragment
import de.elridor.password.ForgotPasswordActivity
import de.elridor.termsconditions.view.TermsActivity
import de.elridor.welcome.WelcomeActivity
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe
import app.state.LoginState

class LoginFragment : BaseMVIFragment<FragmentLoginBinding, LoginViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding =
        FragmentLoginBinding::inflate

    override val viewModel: LoginViewModel by viewModel()

    companion object {
        fun newInstance(): LoginFragment {
            val fragment = LoginFragment()
            return fragment
        }
    }

    /**
     * Both input fields share this listener, so a click on either one only clears errors.
     */
    private val clickListener = View.OnClickListener {
        onFieldClick(it)
    }

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onFieldFocusChanged(view, hasFocus)
    }

    /**
     * Only afterTextChanged does anything here: each edit in either field calls resetErrors, so a
     * shown error clears as soon as the user types.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.resetErrors()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun initViews() {
        binding.mTitleInput.setOnClickListener(clickListener)
        binding.mDescriptionInput.setOnClickListener(clickListener)
        binding.mTitleInput.onFocusChangeListener = focusChangeListener
        binding.mDescriptionInput.onFocusChangeListener = focusChangeListener
        binding.mTitleInput.addTextChangedListener(textWatcher)
        binding.mDescriptionInput.addTextChangedListener(textWatcher)
        // Sends the password field's keyboard actions to onEditorAction, which starts a login on
        // Done.
        binding.mDescriptionInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        // The username is lowercased with the default locale but not trimmed, and the password is
        // passed exactly as typed. The keyboard is hidden after the login call.
        binding.btnLogin.setSafeClickListener {
            viewModel.login(
                username = binding.mTitleInput.text.toString().lowercase(),
                password = binding.mDescriptionInput.text.toString()
            )
            KeyboardUtils.hide(view)
        }

        // Unlike the login path, this username is trimmed and lowercased with Locale.ROOT before
        // it is checked, so " User1 " becomes "user1".
        binding.txtForgotPassword.setSafeClickListener {
            viewModel.checkUsername(
                binding.mTitleInput.text.toString().trim().lowercase(Locale.ROOT)
            )
        }

        binding.loginLearnHowToGetStarted.setSafeClickListener {
            viewModel.openGetStarted()
        }

        binding.mDescriptionLayout.setEndIconOnClickListener {
            onEndIconClick(it)
        }

        // A click on the field container moves to the previous environment, and a click on the
        // icon image (further down) moves to the next one. Both also hide the keyboard.
        binding.mFieldContainer.setOnClickListener {
            onPrimaryButtonClick(it)
        }

        binding.mIconImage.setOnClickListener {
            onSecondaryButtonClick(it)
        }

        binding.environmentSwitch.setSafeClickListener { viewModel.switchEnvironment() }

        // Collects state and side effects against viewLifecycleOwner rather than the fragment's
        // own lifecycle.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }

    private fun handleSideEffects(sideEffect: LoginSideEffect) {
        when (sideEffect) {
            is LoginSideEffect.NavigateForgotPassword -> {
                val intent = Intent(context, ForgotPasswordActivity::class.java)
                // Passes the checked username to the forgot-password screen under the extra key
                // "USER_EMAIL".
                intent.putExtra("USER_EMAIL", sideEffect.username)
                startActivity(intent)
            }
            LoginSideEffect.NavigateHome -> {
                val intent = HomeScreenActivity.createIntent(requireContext())
                // NEW_TASK combined with CLEAR_TASK starts the home screen in a fresh task.
                // finishAffinity then closes this activity and its affinity siblings, so Back
                // cannot return to login.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                requireActivity().startActivity(intent)
                requireActivity().finishAffinity()
            }
            // Request code 888 comes back to onActivityResult, which only forwards the result to
            // the superclass.
            LoginSideEffect.NavigateTerms -> startActivityForResult(
                TermsActivity.newIntent(requireContext()),
                888
            )
            is LoginSideEffect.NavigateWelcomeScreen -> {
                startActivity(
                    WelcomeActivity.createIntent(
                        requireContext(),
                        sideEffect.type,
                        sideEffect.username
                    )
                )
            }
            is LoginSideEffect.ShowDialogError -> ErrorDialog.newInstance(sideEffect.message)
                .showIn(childFragmentManager)
            is LoginSideEffect.PasswordError -> sideEffect.message?.let {
                binding.mLabelThree.text = getString(it)
                binding.mLabelThree.visibility = View.VISIBLE
            } ?: run {
                binding.mLabelThree.text = ""
                binding.mLabelThree.visibility = View.GONE
            }
            LoginSideEffect.NavigateGetStarted ->
                startActivity(GetStartedActivity.createIntent(requireContext()))
            LoginSideEffect.ShowGetStartedDialog ->
                GetStartedDialogFragment.newInstance().showDialog(childFragmentManager)
            is LoginSideEffect.LoginEvent -> {
                // Without a user id, the event is sent with no user type and no id. With an id,
                // the type is "user.employee" or "user.relative". In both cases the attempt
                // counter is attached.
                if (sideEffect.userId == null) {
                    eventTracker.trackEntityEvent("login.pushed", null, null, EventAttempts(sideEffect.counter))
                } else {
                    eventTracker.trackEntityEvent(
                        "login.pushed",
                        if (sideEffect.isEmployee) "user.employee" else "user.relative",
                        sideEffect.userId,
                        EventAttempts(sideEffect.counter)
                    )
                }
            }
            else -> {}
        }
    }

    private fun onFieldClick(view: View) {
        viewModel.resetErrors()
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.resetErrors()
    }

    /**
     * Redraws from the full state on every emission. The environment switch is visible only while
     * state.environment is non-null, and its text is that value's toString.
     */
    private fun render(state: LoginState) {
        when (state.loading) {
            true -> showProgress()
            false -> hideProgress()
        }
        state.environment?.let {
            binding.environmentSwitch.visibility = View.VISIBLE
            binding.environmentSwitch.text = state.environment.toString()
        } ?: run {
            binding.environmentSwitch.visibility = View.GONE
        }
        if (state.showPassword) {
            // show password
            binding.mDescriptionInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // Moves the cursor back to the end of the text after inputType has been replaced.
            binding.mDescriptionInput.setSelection(binding.mDescriptionInput.length())
        } else {
            // hide password
            binding.mDescriptionInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.mDescriptionInput.setSelection(binding.mDescriptionInput.length())
        }
        // A password input type can switch the field to a monospace font. Copying the username
        // field's typeface keeps the two fields looking the same.
        binding.mDescriptionInput.typeface = binding.mTitleInput.typeface
    }

    /**
     * Only IME_ACTION_DONE triggers a login, using the same username and password handling as the
     * login button. Returning false leaves the action unconsumed, so the default handling still
     * runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.login(
                username = binding.mTitleInput.text.toString().lowercase(),
                password = binding.mDescriptionInput.text.toString()
            )
        }
        return false
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.selectPreviousEnvironment()
        KeyboardUtils.hide(this.view)
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.selectNextEnvironment()
        KeyboardUtils.hide(this.view)
    }

    private fun onEndIconClick(view: View) {
        viewModel.togglePasswordVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Detaches the shared watcher from both fields while the binding is still available.
     */
    override fun onDestroyView() {
        binding.mTitleInput.removeTextChangedListener(textWatcher)
        binding.mDescriptionInput.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    /**
     * Errors are cleared whenever the fragment stops, so a stale error is not shown when the user
     * comes back.
     */
    override fun onStop() {
        super.onStop()
        viewModel.resetErrors()
    }
}
