/*
 * Shows a dialog that lists every FeedbackStatus value, passes in the current one, and reports the
 * user's pick. newInstance stores the current status in the arguments under "STATUS" and gives the
 * listener to the constructor. onViewCreated reads the status back and builds the adapter. A pick
 * calls the listener if there is one and then closes the dialog. The binding exists only between
 * onCreateView and onDestroyView.
 */
package de.elridor.dialog.service.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListSectionBinding
import de.elridor.networking.models.services.FeedbackStatus
import app.feedback.FeedbackStatusAdapter

@AndroidEntryPoint
class StatusSelectFragmentDialog(val listener: StatusListener? = null) : Hilt_StatusSelectFragmentDialog() {
    private var _binding: ListSectionBinding? = null
    /**
     * The !! throws if the view is accessed before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    interface StatusListener {
        fun onStatusSelected(status: FeedbackStatus)
    }

    companion object {
        fun newInstance(status: FeedbackStatus, listener: StatusListener): StatusSelectFragmentDialog {
            val args = Bundle().apply {
                putSerializable("STATUS", status)
            }
            return StatusSelectFragmentDialog(listener).apply {
                arguments = args
            }
        }
    }

    private fun setupStatusList(currentStatus: FeedbackStatus) {
        // On a pick the listener is notified first, then dismiss() runs.
        val adapter = FeedbackStatusAdapter { status ->
            listener?.onStatusSelected(status)
            dismiss()
        }
        // The list holds all enum values in declaration order, passed together with the status
        // read from the arguments.
        adapter.updateStatuses(FeedbackStatus.values().toList(), currentStatus)
        binding.recyclerItems.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set, and the cast fails if "STATUS" is
        // absent, so the dialog has to be built through newInstance.
        val currentStatus = requireArguments().getSerializable("STATUS") as FeedbackStatus
        setupStatusList(currentStatus)
        // The icon and the title both close the dialog without calling the listener, so they act
        // as a cancel.
        binding.imageIcon.setOnClickListener { dismiss() }
        binding.textTitle.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showIn(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "StatusSelectFragmentDialog")
    }
}
