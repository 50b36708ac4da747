/*
 * Shows a two-choice dialog built on a TotalsRowBinding: onCreateView inflates the binding,
 * onViewCreated sets labelText to dismiss the dialog and valueText to finish the host activity,
 * and onDestroyView drops the binding. Callers build the dialog with newInstance and open it with
 * show, which adds it under the tag "SaveDialogFragment".
 */
package de.elridor.usereditprofile.savedialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TotalsRowBinding

/**
 * Asked when leaving the profile editor with unsaved changes: keep editing, or leave and drop
 * them.
 */
@AndroidEntryPoint
class SaveDialogFragment : Hilt_SaveDialogFragment() {
    private var _binding: TotalsRowBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding: TotalsRowBinding get() = _binding!!

    companion object {
        fun newInstance() = SaveDialogFragment()
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "SaveDialogFragment")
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
        // Keeps editing.
        binding.labelText.setOnClickListener { dismiss() }
        // Leaves the editor without saving.
        binding.valueText.setOnClickListener { baseActivity?.finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
