/*
 * Shows a bottom-sheet confirmation built on a label-value row layout. The unit text carries the
 * resent message, the value text is hidden, and tapping the label closes the sheet. Callers build
 * the dialog with create() and show it with showIn(), which always uses the same tag.
 */
package de.elridor.dashboard.fragment.people.relatives.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LabelValueRowBinding
import de.elridor.R

/**
 * Tells the user that a pending or expired invitation was sent again; the close button dismisses
 * it.
 */
@AndroidEntryPoint
class ReInviteSuccessDialog : Hilt_ReInviteSuccessDialog() {

    /**
     * The binding exists only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException, so view work must stay inside it.
     */
    private var _binding: LabelValueRowBinding? = null
    private val binding get() = _binding!!

    companion object Factory {
        fun create(): ReInviteSuccessDialog = ReInviteSuccessDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LabelValueRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.unitText.setText(R.string.invite_resent)
        binding.valueText.visibility = View.GONE
        binding.labelText.setOnClickListener { dismissDialog() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, "ReInviteSuccessDialog")
    }
}
