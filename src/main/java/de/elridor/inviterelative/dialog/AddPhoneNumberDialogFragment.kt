package de.elridor.inviterelative.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FourTextItemBinding

@AndroidEntryPoint
class AddPhoneNumberDialogFragment(private val listener: PhoneNumberListener? = null) :
    BaseBottomSheetDialog() {
    private var _binding: FourTextItemBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so use it only while the view
     * exists.
     */
    private val binding: FourTextItemBinding get() = _binding!!
    companion object {
        fun newInstance(listener: PhoneNumberListener) =
            AddPhoneNumberDialogFragment(listener).apply {
                arguments = Bundle().apply {}
            }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "AddPhoneNumberDialogFragment")
    }

    interface PhoneNumberListener {
        fun onSkip()
        fun onSave()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FourTextItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each callback runs before the dialog is dismissed.
        binding.title.setOnClickListener {
            listener?.onSave()
            dismissDialog()
        }
        // Closing through the icon reports neither save nor skip to the listener.
        binding.icon.setOnClickListener {
            dismissDialog()
        }
        binding.badge.setOnClickListener {
            listener?.onSkip()
            dismissDialog()
        }
    }
}
