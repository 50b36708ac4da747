/*
 * Shows one week order's special request message and, when the navigation arguments allow editing,
 * lets the user change, delete or save it through SpecialRequestViewModel, which is built from the
 * integration and week order id in those arguments. Orbit state and side effects flow back into
 * render and handleSideEffects. Delete and overwrite each open a confirmation dialog, and its
 * Boolean result, matched by tag, triggers clearSpecialRequest or saveSpecialRequest.
 * submitMessage saves at once when no stored message exists and asks first otherwise.
 */
package de.elridor.kitchen.specialrequestmessage

import app.kitchen.request.KitchenSpecialRequestMessageFragmentArgs
import app.kitchen.request.KitchenSpecialRequestState
import de.elridor.kitchen.specialrequestmessage.UiEvent as KitchenSpecialRequestSideEffect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import de.elridor.R
import app.resources.ResourceIds3
import app.util.setSafeClickListener as onSafeClick
import app.utils.observeResult

import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenSpecialRequestMessageBinding
import de.elridor.kitchen.KitchenActivity

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenSpecialRequestMessageFragment :
    BaseMVIFragment<FragmentKitchenSpecialRequestMessageBinding, SpecialRequestViewModel>() {
    val args by navArgs<KitchenSpecialRequestMessageFragmentArgs>()
    /**
     * The same tag goes to the dialog and to observeResult, so each result reaches the action that
     * opened it.
     */
    private val deleteDialogTag = "DIALOG_DELETE_TAG"
    private val saveDialogTag = "DIALOG_SAVE_TAG"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenSpecialRequestMessageBinding =
        FragmentKitchenSpecialRequestMessageBinding::inflate
    /**
     * Created lazily, so args are read only on first use, with the integration and week order id
     * passed as parameters.
     */
    override val viewModel by viewModel<SpecialRequestViewModel> {
        parametersOf(args.kitchenServiceProviderIntegration, args.weekOrderId)
    }

    // The stored message is put into the input only once
    private var textInitialized = false

    override fun initViews() {
        // Read-only mode shows the message but blocks input and hides delete, and registers
        // neither the text watcher nor the dialog result observers.
        if (!args.isEditable) {
            binding.message.inputType = InputType.TYPE_NULL
            binding.message.isEnabled = false
            binding.message.isFocusable = false
            binding.delete.isVisible = false
        } else {
            binding.message.hint =
                getString(
                    ResourceIds3.special_request_hint,
                    args.kitchenServiceProviderIntegration.serviceProvider.name
                )
            binding.message.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // The host action is enabled only when the trimmed input differs from the
                    // stored message. For example, with a stored "No nuts", typing "No nuts  "
                    // trims back to it and disables the action; with a null stored message the
                    // trimmed text never matches.
                    if (s.toString().trim() == viewModel.container.stateFlow.value.originalMessage) {
                        (requireActivity() as KitchenActivity).setActionEnabled(false)
                    } else {
                        (requireActivity() as KitchenActivity).setActionEnabled(true)
                    }
                }
            })
            // A true result means the user confirmed deletion; a false result does nothing.
            observeResult<Boolean>(R.id.kitchenSpecialRequestMessageFragment, deleteDialogTag) { result ->
                if (result) viewModel.clearSpecialRequest()
            }
            observeResult<Boolean>(R.id.kitchenSpecialRequestMessageFragment, saveDialogTag) { result ->
                if (result) viewModel.saveSpecialRequest(binding.message.text?.trim().toString())
            }
            // Delete only opens the confirmation; negativeRes and the strings keep their factory
            // defaults.
            binding.delete.onSafeClick {
                findNavController().navigate(
                    KitchenSpecialRequestMessageFragmentDirections.actionToConfirmationDialog(
                        tag = deleteDialogTag,
                        titleRes = ResourceIds3.special_request_delete,
                        messageRes = ResourceIds3.special_request_delete_message,
                        positiveRes = ResourceIds3.special_request_delete,
                    )
                )
            }
        }
        // Tied to viewLifecycleOwner, so state and side effects stop arriving once the view is
        // destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun render(state: KitchenSpecialRequestState) {
        // States are ignored until originalMessage is non-null, and later ones too, so the user's
        // edits are never replaced. Delete appears only when editing is allowed and the message is
        // not blank; "" or "  " hides it.
        if (!textInitialized && state.originalMessage != null) {
            binding.delete.isVisible =
                args.isEditable && !state.originalMessage.isBlank()
            textInitialized = true
            // setText fires afterTextChanged in editable mode, where the text equals
            // originalMessage, so the host action starts disabled.
            binding.message.setText(state.originalMessage)
        }
    }

    private fun handleSideEffects(event: KitchenSpecialRequestSideEffect) {
        when (event) {
            KitchenSpecialRequestSideEffect.Dismiss -> hideProgress()
            KitchenSpecialRequestSideEffect.Loading -> showProgress()
            KitchenSpecialRequestSideEffect.Saved -> {
                // After a successful save the screen leaves by navigating up.
                findNavController().navigateUp()
            }

            is KitchenSpecialRequestSideEffect.Toast -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    // An existing message is only overwritten after confirmation
    fun submitMessage() {
        // A null or blank stored message is saved directly; a non-blank one opens the save dialog,
        // whose confirmation reaches the saveDialogTag observer.
        if (viewModel.container.stateFlow.value.originalMessage?.isNotBlank() == true) {
            findNavController().navigate(
                KitchenSpecialRequestMessageFragmentDirections.actionToConfirmationDialog(
                    tag = saveDialogTag,
                    titleRes = ResourceIds3.special_request_save,
                    messageRes = ResourceIds3.special_request_save_message,
                    positiveRes = ResourceIds3.special_request_save,
                    negativeRes = ResourceIds3.cancel,
                    primary = true,
                )
            )
        } else
            viewModel.saveSpecialRequest(binding.message.text?.trim().toString())
    }
}
