/*
 * Shows a dialog of actions for one feedback item and routes the user's choice. newInstance stores
 * the feedback id and the optional creator id in the fragment arguments, and onViewCreated reads
 * them back to configure the shared view model before observing it. View events either start
 * complaint creation from the host activity and dismiss the dialog, or just dismiss it. A
 * completion event from the view model calls the listener with the feedback id.
 */
package de.elridor.dialog.service.actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FeedbackActionsDialogBinding
import app.resources.LayoutIds
import app.resources.ResourceIds2
import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity

@AndroidEntryPoint
class FeedbackActionsFragmentDialog(val listener: ((Long) -> Unit)? = null) :
    Hilt_FeedbackActionsFragmentDialog<FeedbackActionsDialogBinding, FeedbackActionsFragmentDialogViewModel>() {

    /**
     * Scoped to this fragment; createViewModel returns this same instance, so the base class and
     * this class work on one view model.
     */
    val viewModel by viewModels<FeedbackActionsFragmentDialogViewModel>()

    // Data binding variable id of the view model
    override fun getViewModelVariableId(): Int = 1

    override fun getLayoutId(): Int = LayoutIds.dialogFeedbackActions

    override fun createViewModel(): FeedbackActionsFragmentDialogViewModel {
        return viewModel
    }

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "FeedbackActionsFragmentDialog")
    }

    companion object {
        const val EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID"
        const val EXTRA_CREATED_BY_ID = "EXTRA_CREATED_BY_ID"
        fun newInstance(
            id: Long,
            createdById: Long?,
            listener: (Long) -> Unit
        ): FeedbackActionsFragmentDialog {
            return FeedbackActionsFragmentDialog(listener).apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_FEEDBACK_ID, id)
                    // The creator id is written only when it is non-null, so a missing id is read
                    // back as 0 in onViewCreated.
                    createdById?.let { putLong(EXTRA_CREATED_BY_ID, it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = requireArguments().getLong(EXTRA_FEEDBACK_ID)
        // Defaults to 0 when no creator id was stored. updatePermissions then compares the user's
        // profile id against 0.
        val createdById = requireArguments().getLong(EXTRA_CREATED_BY_ID, 0)
        viewModel.feedbackId = id
        viewModel.updatePermissions(createdById)
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            // An event is acted on only when take() yields a value; a null result is skipped.
            val event = it.take()
            event?.let {
                when (event.id) {
                    ResourceIds2.createComplaint -> {
                        // Started from the activity, so the result with request code 108 goes to
                        // the activity's result handling, not to this fragment.
                        requireActivity().startActivityForResult(
                            IntegrationComplaintCreateActivity.createIntent(
                                requireContext(),
                                feedbackId = id
                            ),
                            108
                        )
                        dismiss()
                    }
                    ResourceIds2.close -> {
                        dismiss()
                    }
                }
            }
        }
        // The observer calls the listener on every new value without reading its content.
        viewModel.completionEvent.observe(viewLifecycleOwner) {
            listener?.invoke(id)
        }
    }
}
