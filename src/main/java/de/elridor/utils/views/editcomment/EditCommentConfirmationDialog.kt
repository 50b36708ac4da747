/*
 * Bottom-sheet confirmation built through create, which writes the optional image, title, message
 * and negative label into the fragment arguments. The confirm callback is held as a constructor
 * field rather than in those arguments. onViewCreated reads the arguments back to fill the layout.
 * Tapping the message or the image runs the callback and dismisses, while the negative label only
 * dismisses. As in ConfirmationDialog, the sheet is expanded fully when shown.
 */
package de.elridor.utils.views.editcomment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ImageTextBinding
import app.util.setSafeClickListener

/**
 * The listener may be null, in which case a confirming tap only dismisses.
 */
class EditCommentConfirmationDialog(private val confirmationListener: (() -> Unit)? = null) : BottomSheetDialogFragment() {
    private var _binding: ImageTextBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ImageTextBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys that create left out read back as 0 from getInt, which fails the greater-than-zero
        // check, so the image view keeps its layout visibility.
        if (requireArguments().getInt("IMAGE_RES") > 0) {
            binding.image.setVisibility(View.VISIBLE)
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), requireArguments().getInt("IMAGE_RES")))
        }
        if (requireArguments().getInt("TITLE_RES") > 0) {
            binding.primaryText.setVisibility(View.VISIBLE)
            binding.primaryText.setText(getString(requireArguments().getInt("TITLE_RES")))
        }
        // TITLE is checked after TITLE_RES, so a literal title replaces the resource title when
        // both are set; MESSAGE and NEGATIVE follow the same order.
        if (requireArguments().getString("TITLE") != null) {
            binding.primaryText.setVisibility(View.VISIBLE)
            binding.primaryText.setText(requireArguments().getString("TITLE"))
        }
        if (requireArguments().getInt("MESSAGE_RES") > 0) {
            binding.secondaryText.setVisibility(View.VISIBLE)
            binding.secondaryText.setText(getString(requireArguments().getInt("MESSAGE_RES")))
        }
        if (requireArguments().getString("MESSAGE") != null) {
            binding.secondaryText.setVisibility(View.VISIBLE)
            binding.secondaryText.setText(requireArguments().getString("MESSAGE"))
        }
        // Only the negative label's text changes, never its visibility.
        if (requireArguments().getInt("NEGATIVE_RES") > 0) {
            binding.tertiaryText.setText(getString(requireArguments().getInt("NEGATIVE_RES")))
        }
        if (requireArguments().getString("NEGATIVE") != null) {
            binding.tertiaryText.setText(requireArguments().getString("NEGATIVE"))
        }
        // Tapping the message or the image confirms
        binding.secondaryText
            .setSafeClickListener({
                confirmationListener?.invoke()
                dismiss()
            })
        binding.image
            .setSafeClickListener({
                confirmationListener?.invoke()
                dismiss()
            })
        // Dismisses without invoking the listener, so cancelling produces no callback.
        binding.tertiaryText
            .setSafeClickListener({
                dismiss()
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded
        dialog.setOnShowListener {
            BottomSheetBehavior
                .from(dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    companion object {
        fun create(
            primary: Boolean = false,
            @DrawableRes imageRes: Int? = null,
            @StringRes titleRes: Int? = null,
            title: String? = null,
            messageRes: Int? = null,
            message: String? = null,
            negativeRes: Int? = null,
            negative: String? = null,
            confirmationListener: () -> Unit,
        ): EditCommentConfirmationDialog {
            // The listener lives only in this instance, not in the arguments Bundle built below.
            val dialog: EditCommentConfirmationDialog = EditCommentConfirmationDialog(confirmationListener)
            val args: Bundle = Bundle()
            // PRIMARY is always written, while every other key is written only when its value is
            // non-null, so unset options stay absent from the Bundle.
            args.putBoolean("PRIMARY", primary)
            // For example, create(title = "Edit?", confirmationListener = {...}) stores only
            // PRIMARY=false and TITLE, so onViewCreated shows just the title and leaves the image
            // and message views as laid out.
            if (imageRes != null) {
                args.putInt("IMAGE_RES", imageRes)
            }
            if (titleRes != null) {
                args.putInt("TITLE_RES", titleRes)
            }
            if (title != null) {
                args.putString("TITLE", title)
            }
            if (messageRes != null) {
                args.putInt("MESSAGE_RES", messageRes)
            }
            if (message != null) {
                args.putString("MESSAGE", message)
            }
            if (negativeRes != null) {
                args.putInt("NEGATIVE_RES", negativeRes)
            }
            if (negative != null) {
                args.putString("NEGATIVE", negative)
            }
            // The arguments must be in place before the view is created, because onViewCreated
            // reads them through requireArguments.
            dialog.setArguments(args)
            return dialog
        }
    }
}
