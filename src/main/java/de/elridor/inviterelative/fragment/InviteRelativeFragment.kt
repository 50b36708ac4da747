/*
 * Drives a form for inviting a relative of a resident: text inputs are bound to the view model,
 * and each change re-runs the submit check and refreshes the host activity's save button. A
 * selected country code fills the phone prefix and related display fields, and picking a new one
 * goes through a separate activity whose result comes back through onActivityResult. Focus changes
 * validate individual fields and write error text into view-model fields. A one-shot invite event
 * ends the host activity with the invited relative as its result, and a success event is tracked.
 */
package de.elridor.inviterelative.fragment

import analytics.trackEntityEvent
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import countrycode2.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InviteRelativeBinding
import de.elridor.countrycode.CountryCodeActivity
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.inviterelative.dialog.AddPhoneNumberDialogFragment
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.R
import app.util.KeyboardUtils
import app.utils.isValidEmail
import app.utils.isValidPhone

/**
 * Implements PhoneNumberListener so the dialog opened from the phoneInvalid observer can call back
 * into this fragment, which passes itself to AddPhoneNumberDialogFragment.newInstance.
 */
@AndroidEntryPoint
class InviteRelativeFragment : Hilt_InviteRelativeFragment<InviteRelativeBinding, InviteRelativeFragmentViewModel>(),
    AddPhoneNumberDialogFragment.PhoneNumberListener {
    companion object {
        /**
         * The resident id goes under "extra_resident_id"; onViewCreated reads it back with -1 as
         * the default when the argument is absent.
         */
        fun newInstance(residentId: Long) = InviteRelativeFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_resident_id", residentId)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_invite_relative

    override fun getViewModelVariableId() = 1

    val viewModel by viewModels<InviteRelativeFragmentViewModel>()

    fun hideKeyboard() {
        KeyboardUtils.KeyboardHider.hide(view)
    }

    /**
     * Does not submit: it moves focus to the message input and shows the keyboard there, while
     * onSkip is the path that calls sendInvite.
     */
    override fun onSave() {
        viewDataBinding.messageInput.requestFocus()
        KeyboardUtils.KeyboardHider.show(requireContext())
    }

    override fun onSkip() {
        viewModel.sendInvite()
    }

    /**
     * The relative is returned under "INVITED_RELATIVE" with RESULT_OK; the transition override
     * follows finish so the closing activity uses no enter animation and the slide-down exit.
     */
    fun finishWithResult(result: InviteRelativeJson) {
        val intent = Intent()
        intent.putExtra("INVITED_RELATIVE", result)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, R.anim.sweet_slide_down)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, such as a cancelled picker, is ignored, so the current country stays
        // selected.
        if (resultCode != Activity.RESULT_OK) return
        // 297 is the request code of the country code picker
        if (requestCode == 297 && data != null) {
            // API 33 and later use the typed getParcelableExtra; older versions use the untyped
            // call with a safe cast, so an extra of another type yields null and is skipped below.
            val selectedCountryCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra(
                        "SELECTED_COUNTRY_CODE",
                        CountryCode::class.java
                    )
                } else {
                    data.getParcelableExtra("SELECTED_COUNTRY_CODE") as? CountryCode
                }
            if (selectedCountryCode != null) {
                // Setting invitedResult triggers its observer, which rewrites the salutation,
                // phone prefix and example-number fields.
                viewModel.invitedResult.value = selectedCountryCode
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setResidentId(requireArguments().getLong("extra_resident_id", -1L))
        // Set before the observers attach; LiveData delivers the latest value when the
        // invitedResult observer registers, so the prefix fields are filled on first display.
        viewModel.invitedResult.value = CountryCode.specialCountries.first()

        // Each input observer follows the same order: recompute canSubmit, then refresh the save
        // button. The cast requires the host to be InviteRelativeActivity and throws otherwise.
        viewModel.firstName.observe(viewLifecycleOwner) {
            viewModel.updateCanSubmit()
            (requireActivity() as InviteRelativeActivity).updateSaveButton()
            if (!viewModel.firstName.value.isNullOrBlank()) {
                viewModel.nickname.value = ""
                viewDataBinding.emailInput.setBackgroundResource(R.drawable.normal_background)
            }
        }

        viewModel.lastName.observe(viewLifecycleOwner) {
            viewModel.updateCanSubmit()
            (requireActivity() as InviteRelativeActivity).updateSaveButton()
            if (!viewModel.lastName.value.isNullOrBlank()) {
                viewModel.birthDate.value = ""
                viewDataBinding.phoneInput.setBackgroundResource(R.drawable.normal_background)
            }
        }

        viewModel.email.observe(viewLifecycleOwner) {
            viewModel.updateCanSubmit()
            (requireActivity() as InviteRelativeActivity).updateSaveButton()
            if (!viewModel.email.value.isNullOrBlank() || viewModel.email.value?.let { it.isValidEmail() } == true) {
                viewModel.notes.value = ""
                viewDataBinding.nameInput.setBackgroundResource(R.drawable.normal_background)
            }
        }

        viewModel.invitedResult.observe(viewLifecycleOwner) {
            // With a country whose prefix is "+49", salutation becomes its flag, a space, then
            // "+49"; a null country gives the text "null null".
            viewModel.salutation.value = "${it?.flag} ${it?.prefix}"
            viewModel.phonePrefix.value = it?.prefix
            viewModel.middleName.value = it?.exampleNumber
        }

        viewModel.phoneNumber.observe(viewLifecycleOwner) {
            viewModel.updateCanSubmit()
            (requireActivity() as InviteRelativeActivity).updateSaveButton()
            // The full number is prefix plus typed digits, e.g. "+49" and "1701234" give
            // "+491701234".
            val phone = "${viewModel.phonePrefix.value}${viewModel.phoneNumber.value}"
            if (!viewModel.phoneNumber.value.isNullOrBlank() || phone.isValidPhone()) {
                viewModel.errorMessage.value = ""
                viewDataBinding.messageInput.setBackgroundResource(R.drawable.normal_background)
            }
        }

        viewModel.residentFlag.observe(viewLifecycleOwner) {
            viewModel.updateCanSubmit()
            (requireActivity() as InviteRelativeActivity).updateSaveButton()
        }

        // Opens the country picker with the current selection; request code 297 is what
        // onActivityResult matches.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            startActivityForResult(
                CountryCodeActivity.newIntent(
                    requireContext(),
                    viewModel.invitedResult.value
                ),
                297
            )
        }

        viewModel.phoneInvalid.observe(viewLifecycleOwner) { phoneInvalid ->
            if (phoneInvalid) {
                KeyboardUtils.KeyboardHider.hide(view)
                // Resetting the flag before showing the dialog keeps a redelivered true value,
                // e.g. after the view is recreated, from opening the dialog again.
                viewModel.phoneInvalid.value = false
                AddPhoneNumberDialogFragment.newInstance(this).showDialog(childFragmentManager)
            }
        }

        // Each listener checks a view-model value on focus loss and writes its error text into a
        // view-model field, in the pairing shown here.
        viewDataBinding.emailInput.setOnFocusChangeListener { v, hasFocus -> onNameFocusChanged(v, hasFocus) }
        viewDataBinding.phoneInput.setOnFocusChangeListener { v, hasFocus -> onLastNameFocusChanged(v, hasFocus) }
        viewDataBinding.nameInput.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        viewDataBinding.messageInput.setOnFocusChangeListener { v, hasFocus ->
            onCombinedFocusChanged(
                v,
                hasFocus
            )
        }

        // Acts only when take() returns a value, so a consumed event does not finish the activity
        // again.
        viewModel.inviteEvent.observe(viewLifecycleOwner) { event ->
            event.take()?.let { resident ->
                finishWithResult(resident)
            }
        }

        // Records "invite.sent" for the "user.relative" entity using the id from the response.
        viewModel.successEvent.observe(viewLifecycleOwner) { event ->
            event.take()?.let { response ->
                events.trackEntityEvent("invite.sent", "user.relative", response.id)
            }
        }
    }

    /**
     * A null first name fails the isBlank check and so takes the else branch, clearing the message
     * and showing the normal background rather than an error.
     */
    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.focused_background)
        } else {
            if (viewModel.firstName.value?.isBlank() == true) {
                view.setBackgroundResource(R.drawable.error_background)
                viewModel.nickname.value = getString(R.string.error_required)
            } else {
                viewModel.nickname.value = ""
                view.setBackgroundResource(R.drawable.normal_background)
            }
        }
    }

    private fun onLastNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.focused_background)
        } else {
            if (viewModel.lastName.value?.isBlank() == true) {
                view.setBackgroundResource(R.drawable.error_background)
                viewModel.birthDate.value = getString(R.string.error_required)
            } else {
                viewModel.birthDate.value = ""
                view.setBackgroundResource(R.drawable.normal_background)
            }
        }
    }

    /**
     * Blank and non-blank-but-invalid emails both show the same required message; a null email
     * falls through to the else branch and clears it.
     */
    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.focused_background)
        } else {
            when {
                viewModel.email.value?.isBlank() == true -> {
                    view.setBackgroundResource(R.drawable.error_background)
                    viewModel.notes.value = getString(R.string.error_required)
                }

                viewModel.email.value?.let { !it.isValidEmail() } == true -> {
                    view.setBackgroundResource(R.drawable.error_background)
                    viewModel.notes.value = getString(R.string.error_required)
                }

                else -> {
                    viewModel.notes.value = ""
                    view.setBackgroundResource(R.drawable.normal_background)
                }
            }
        }
    }

    /**
     * Returns the instance from the viewModels delegate, the same one every observer in this
     * fragment uses.
     */
    override fun createViewModel() = viewModel

    private fun onCombinedFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.focused_background)
        } else {
            val phone = "${viewModel.phonePrefix.value}${viewModel.phoneNumber.value}"

            // Only a non-empty number is validated, e.g. prefix "+49" with "12" checks "+4912"; an
            // empty or null number clears the error instead.
            if ((viewModel.phoneNumber.value?.length ?: 0) > 0 && !phone.isValidPhone()) {
                view.setBackgroundResource(R.drawable.error_background)
                viewModel.errorMessage.value = getString(R.string.error_invalid_phone)
            } else {
                viewModel.errorMessage.value = ""
                view.setBackgroundResource(R.drawable.normal_background)
            }
        }
    }

}
