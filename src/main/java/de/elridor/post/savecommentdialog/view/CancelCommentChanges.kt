/*
 * A dialog fragment that shows a two-text row: tapping the first text runs the optional confirm
 * action and dismisses, and tapping the second only dismisses. The layout binding is created in
 * onCreateView and used in onViewCreated, so the click listeners are attached only after
 * inflation.
 */
package de.elridor.post.savecommentdialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.TwoTextRowBinding

class CancelCommentChanges(
    private val confirmAction: (() -> Unit)? = null
) : Hilt_CancelCommentChanges() {

    companion object {
        /**
         * Attaches an empty arguments Bundle, while the confirm action is passed through the
         * constructor rather than the Bundle.
         */
        fun newInstance(confirmAction: (() -> Unit)? = null) =
            CancelCommentChanges(confirmAction).apply { arguments = Bundle() }
    }

    private var binding: TwoTextRowBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns binding.
     */
    private val getBinding get() = binding!!

    // Without a confirm action, confirming closes the hosting activity.
    private fun onConfirmClick(v: View) {
        if (confirmAction != null) {
            confirmAction.invoke()
            dismiss()
        } else {
            baseActivity?.finish()
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses a fixed tag for the fragment transaction.
        super.show(fragmentManager, "CancelCommentChanges")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TwoTextRowBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.firstText.setOnClickListener(::onConfirmClick)
        getBinding.secondText.setOnClickListener(::onCancelClick)
    }
}
