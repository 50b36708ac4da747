/*
 * Shows a dialog of actions for one comment and passes the chosen action back to the caller.
 * newInstance stores the comment id, and the author id if given, in the arguments. onViewCreated
 * reads them, lets the view model set which actions are visible, then reacts to its events: edit
 * calls the edit listener, delete goes through the view model's selectedCommentEvent to the delete
 * listener, and each action dismisses the dialog.
 */
package de.elridor.utils.views.editcomment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.EditCommentDialogBinding
import app.resources.LayoutIds
import app.resources.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint

/**
 * Either listener may be null; the matching action then only dismisses the dialog.
 */
@AndroidEntryPoint
class EditCommentDialogFragment(
    private val deleteListener: ((Long) -> Unit)? = null,
    private val editListener: ((Long) -> Unit)? = null
) : Hilt_EditCommentDialogFragment<EditCommentDialogBinding, EditCommentDialogViewModel>() {

    val dialogViewModel: EditCommentDialogViewModel by viewModels()

    override fun getLayoutId(): Int = LayoutIds.editCommentDialog

    // data binding variable id of the view model
    override fun getViewModelVariableId(): Int = 1

    override fun createViewModel(): EditCommentDialogViewModel = dialogViewModel

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "EditCommentDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commentId = requireArguments().getLong("EXTRA_COMMENT_ID")
        // A missing author id reads as -1 rather than null, so applyPermissions always gets a
        // non-null value.
        val authorId = requireArguments().getLong("EXTRA_AUTHOR_ID", -1)

        dialogViewModel.applyPermissions(authorId)

        dialogViewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (event.take()?.id) {
                ResourceIds2.actionEdit -> {
                    editListener?.invoke(commentId)
                    dismiss()
                }
                // Delete does not dismiss here. The view model posts the id to
                // selectedCommentEvent, and the observer below calls the delete listener and then
                // dismisses.
                ResourceIds2.actionDelete -> dialogViewModel.requestDelete(commentId)
                ResourceIds2.actionClose -> dismiss()
            }
        }

        dialogViewModel.selectedCommentEvent.observe(viewLifecycleOwner) {
            deleteListener?.invoke(it.take()!!)
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            commentModelId: Long,
            authorId: Long?,
            deleteListener: (Long) -> Unit,
            editListener: (Long) -> Unit
        ) = EditCommentDialogFragment(deleteListener, editListener).apply {
            arguments = Bundle().apply {
                putLong("EXTRA_COMMENT_ID", commentModelId)
                // When authorId is null the key is left out, so onViewCreated reads -1.
                if (authorId != null) {
                    putLong("EXTRA_AUTHOR_ID", authorId)
                }
            }
        }
    }
}
