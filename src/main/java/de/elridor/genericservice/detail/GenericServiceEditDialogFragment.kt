/*
 * Shows a dialog with an info layout and a footer edit layout that swap in place. The user's
 * choice is reported as an Action2 through an optional callback given to the constructor. The
 * edit-message and submit taps call the callback first and then dismiss; the close tap dismisses
 * without calling it. binding is set in onCreateView and read through requireBinding, so views are
 * touched only after that.
 */
package de.elridor.genericservice.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComplaintDetailBinding
import app.util.setSafeClickListener

@AndroidEntryPoint
class GenericServiceEditDialogFragment(
	private val listener: ((Action2) -> Unit)? = null
): Hilt_GenericServiceEditDialogFragment() {

    private var binding: ComplaintDetailBinding? = null

    /**
     * The !! throws if this is read before onCreateView has set binding.
     */
    private val requireBinding: ComplaintDetailBinding
        get() = binding!!

	companion object Factory {

        fun newInstance(
			listener: (Action2) -> Unit
		): GenericServiceEditDialogFragment {
            val args = Bundle()
            // The callback is held as a constructor property; the arguments bundle stays empty.
            val fragment = GenericServiceEditDialogFragment(listener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComplaintDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the title view closes the dialog without reporting an action.
        requireBinding.titleView.setOnClickListener{ onCloseClick(it) }
        // The listener hears the action before dismiss() runs, the same order as submit.
        requireBinding.tertiaryView.setSafeClickListener {
			listener?.invoke(Action2.EditMessage)
			dismiss()
		}
        // labelView and dateView only swap the two layouts and leave the dialog open.
        requireBinding.labelView.setOnClickListener { showEditMode(it) }
        requireBinding.secondaryView.setOnClickListener{ onSubmitClick(it) }
        requireBinding.dateView.setOnClickListener { hideEditMode(it) }
    }

    // ----------------
    // Listeners
    // ----------------

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showEditMode(view: View) {
        // GONE on the hidden layout lets the visible one take its space.
        requireBinding.infoLayout.visibility = View.GONE
        requireBinding.footerLayout.visibility = View.VISIBLE
    }

	private fun hideEditMode(view: View) {
		requireBinding.infoLayout.visibility = View.VISIBLE
		requireBinding.footerLayout.visibility = View.GONE
	}

    private fun onSubmitClick(view: View) {
		// With a null listener the submit is dropped, but the dialog still closes.
		listener?.invoke(Action2.Submit)
		dismiss()
    }

    // --------
    // Public
    // --------

    fun showDialog(fragmentManager: FragmentManager) {
        // A fixed tag is used for every instance shown through this method.
        super.show(fragmentManager, "GenericServiceEditDialogFragment")
    }

	/**
	 * The only two actions the callback can receive.
	 */
	sealed class Action2 {
		object EditMessage: Action2()
		object Submit: Action2()
	}
}
