package de.elridor.inviterelative.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TotalsRowBinding

@AndroidEntryPoint
class SaveInviteRelativeDialogFragment : BaseBottomSheetDialog() {
    private var _binding: TotalsRowBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: TotalsRowBinding get() = _binding!!
    companion object {
        fun newInstance() = SaveInviteRelativeDialogFragment().apply {
            arguments = Bundle().apply {}
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "SaveInviteRelativeDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TotalsRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only closes the dialog; the host activity keeps running.
        binding.labelText.setOnClickListener {
            dismissDialog()
        }
        // Ends the host activity itself. If getBaseActivity() returns null, nothing happens and
        // the dialog stays open.
        binding.valueText.setOnClickListener {
            baseActivity?.finish()
        }
    }
}
