/*
 * Shows a dialog of actions for one pending post, whose id travels in the fragment arguments and
 * is passed to the view model once the view exists. The view model reports clicks, delete and
 * decline results and dismiss requests through observed streams, and the dialog closes after each
 * of them. Build it through newInstance so the id is set before show.
 */
package de.elridor.dialog.post.actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.PostActionsDialogBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import de.elridor.storycreate.view.StoryCreateActivity

class PendingPostActionsFragmentDialog(
        private val deleteListener :  ((postId: Long)-> Unit)? = null,
        private val rejectListener :   ((postId: Long)-> Unit)? = null
) : Hilt_PendingPostActionsFragmentDialog<PostActionsDialogBinding, PendingPostActionsDialogViewModel>() {
    override fun getLayoutId() = LayoutIds.dialog_pending_post_action
    // Data binding variable id the view model is bound to
    override fun getViewModelVariableId() = 1
    /**
     * Returns the viewModels() delegate, so the view model is first created when the base class
     * calls this.
     */
    override fun createViewModel() = dialogViewModel
    private val dialogViewModel: PendingPostActionsDialogViewModel by viewModels()

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "FeedbackActionsFragmentDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set, and getLong gives 0 when the key is
        // missing.
        val postId = requireArguments().getLong(EXTRA_POST_ID)
        dialogViewModel.setPostId(postId)

        // Only events whose take() returns a non-null view are handled.
        dialogViewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let { view ->
                when (view.id) {
                    ViewIds.edit -> {
                        // The activity starts the editor, so the result goes to the activity with
                        // request code 191.
                        requireActivity().startActivityForResult(
                            StoryCreateActivity.newIntent(requireContext(), postId), 191
                        )
                        dismiss()
                    }
                    ViewIds.cancel -> dismiss()
                }
            }

        }

        // The emitted value is ignored, so any emission counts as a finished delete.
        dialogViewModel.deleteResult.observe(viewLifecycleOwner) { p ->
            deleteListener?.invoke(postId)
            dismiss()
        }

        dialogViewModel.declineResult.observe(viewLifecycleOwner) { p ->
            rejectListener?.invoke(postId)
            dismiss()
        }

        dialogViewModel.dismissEvent.observe(viewLifecycleOwner) {
            // Only a true value closes the dialog.
            if(it)
            dismiss()
        }
    }

    companion object {
        private const val EXTRA_POST_ID = "EXTRA_POST_ID"
        /**
         * Stores the two callbacks in the constructor and puts the post id under the key read in
         * onViewCreated.
         */
        fun newInstance(
            postId: Long,
            deleteListener: (postId: Long) -> Unit,
            rejectListener: (postId: Long) -> Unit
        ) = PendingPostActionsFragmentDialog(deleteListener, rejectListener).apply {
            val args = Bundle().apply {
                putLong(EXTRA_POST_ID, postId)
            }
            arguments = args
        }
    }
}
