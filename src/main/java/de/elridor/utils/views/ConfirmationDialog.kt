/*
 * Shows a yes/no confirmation as a bottom sheet whose image, title, message and button labels come
 * from navigation arguments, and reports the user's choice as a boolean result under the argument
 * tag. The binding exists only between onCreateView and onDestroyView. onViewCreated fills the
 * binding from args and wires both buttons. onCreateDialog makes the sheet open fully expanded
 * once it is shown.
 */
package de.elridor.utils.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.elridor.databinding.ConfirmationDialogBinding as ItemCardBinding
import app.utils.setResult
import app.resources.DrawableResources
import ui.common.ConfirmationDialogArgs
import app.util.setSafeClickListener

class ConfirmationDialog : BottomSheetDialogFragment() {
    /**
     * Holds the inflated layout only while the view exists, and is cleared in onDestroyView so the
     * fragment does not keep the destroyed view tree.
     */
    private var _binding: ItemCardBinding? = null

    /**
     * Non-null access meant for use between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Resolved lazily from the fragment's arguments on first access.
     */
    val args by navArgs<ConfirmationDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ItemCardBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The primary flag only changes the positive button's background, not its visibility or
        // text.
        if (args.primary) {
            binding.positive.setBackground(
                ContextCompat.getDrawable(requireContext(), DrawableResources.bgButtonPrimary)
            )
        } else {
            binding.positive.setBackground(
                ContextCompat.getDrawable(requireContext(), DrawableResources.bgButtonSecondary)
            )
        }
        // A resource id of zero or less counts as unset, and the matching view then keeps the
        // visibility its layout gives it.
        if (args.imageRes > 0) {
            binding.avatar.setVisibility(View.VISIBLE)
            binding.avatar.setImageDrawable(ContextCompat.getDrawable(requireContext(), args.imageRes))
        }
        if (args.titleRes > 0) {
            binding.title.setVisibility(View.VISIBLE)
            binding.title.setText(getString(args.titleRes))
        }
        // Literal strings are applied after their resource counterparts, so when both titleRes and
        // title are given the literal title wins; message, positive and negative follow the same
        // order.
        if (args.title != null) {
            binding.title.setVisibility(View.VISIBLE)
            binding.title.setText(args.title)
        }
        if (args.messageRes > 0) {
            binding.message.setVisibility(View.VISIBLE)
            binding.message.setText(getString(args.messageRes))
        }
        if (args.message != null) {
            binding.message.setVisibility(View.VISIBLE)
            binding.message.setText(args.message)
        }
        if (args.positiveRes > 0) {
            binding.positive.setVisibility(View.VISIBLE)
            binding.positive.setText(getString(args.positiveRes))
        }
        if (args.positive != null) {
            binding.positive.setVisibility(View.VISIBLE)
            binding.positive.setText(args.positive)
        }
        // Only the negative label is overridden; its visibility stays as the layout defines it.
        if (args.negativeRes > 0) {
            binding.negative.setText(getString(args.negativeRes))
        }
        if (args.negative != null) {
            binding.negative.setText(args.negative)
        }
        // Each button publishes a result under args.tag before dismissing, true for positive and
        // false for negative; closing the sheet any other way sends no result from this code.
        binding.positive
            .setSafeClickListener({
                this@ConfirmationDialog.setResult(args.tag, true)
                dismiss()
            })
        binding.negative
            .setSafeClickListener({
                this@ConfirmationDialog.setResult(args.tag, false)
                dismiss()
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded
        dialog.setOnShowListener {
            // Looked up when the dialog is shown, when the fragment's view already sits inside the
            // sheet container that carries this id.
            BottomSheetBehavior
                .from(dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }
}
