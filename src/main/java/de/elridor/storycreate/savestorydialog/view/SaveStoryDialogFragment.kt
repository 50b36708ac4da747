package de.elridor.storycreate.savestorydialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.R

/**
 * Offered when Back is pressed on a post with unsaved changes: discarding closes the post screen,
 * keeping the changes only closes this sheet.
 */
@AndroidEntryPoint
class SaveStoryDialogFragment : Hilt_SaveStoryDialogFragment() {

    companion object {
        fun create() = SaveStoryDialogFragment().apply { arguments = Bundle() }
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "SaveStoryDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_save_story, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached the discard tap does nothing, as in the other leave dialogs.
        view.findViewById<TextView>(R.id.save_story_discard).setOnClickListener { baseActivity?.finish() }
        view.findViewById<TextView>(R.id.save_story_keep).setOnClickListener { dismiss() }
    }
}
