/*
 * Shows an error text in a dialog whose title row reads as a dismiss action and closes it. The
 * text comes from the arguments: newInstance stores a string resource id under "res_id", and
 * onViewCreated chooses between that id, a "message" string and a default error text. The binding
 * is valid only while the view exists.
 */
package de.elridor.dialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TitledRowBinding
import app.resources.DrawableResources
import app.resources.StringResources

@AndroidEntryPoint
class ErrorDialog : Hilt_ErrorDialog() {
    companion object {
        /**
         * The class's simple name, used as the fragment tag in showIn.
         */
        private val TAG = ErrorDialog::class.java.simpleName

        fun newInstance(id: Int): ErrorDialog {
            val bundle = Bundle()
            bundle.putInt("res_id", id)
            val fragment = ErrorDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: TitledRowBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TitledRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentLayout.setBackgroundResource(DrawableResources.dialogBackground)

        // Text resource id first, then a plain message, else the default error text
        if (arguments?.getInt("res_id", -1) == -1) {
            // A missing "res_id" reads as -1, so newInstance(-1) also lands here, showing
            // "message" if it is set and the default text otherwise.
            if (arguments?.getString("message", null) != null) {
                binding.valueView.text = requireArguments().getString("message")
            } else {
                binding.valueView.setText(StringResources.defaultErrorMessage)
            }
        } else {
            // Also reached when arguments are null, because null is not equal to -1. In that case
            // requireArguments throws.
            binding.valueView.setText(requireArguments().getInt("res_id"))
        }

        binding.titleView.setText(StringResources.dismissButtonText)
        binding.titleView.setOnClickListener { dismiss() }
    }

    fun showIn(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }
}
