/*
 * Edits a resident's note: the resident from the navigation arguments fills the text field and is
 * passed to the view model. Each edit turns the host activity's save action on or off. Replacing
 * or deleting an existing note first opens a confirmation dialog, and its Boolean answer comes
 * back through observeResult. The view model's side effects then show progress or snackbars, or
 * hand the saved note back to the host.
 */
package de.elridor.kitchen.residentorder.notes

import de.elridor.kitchen.residentorder.notes.NoteEffect as KitchenEditResidentNoteSideEffect
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.elridor.R
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import app.utils.observeResult
import app.utils.setResult
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenEditResidentNoteBinding
import de.elridor.kitchen.KitchenActivity
import de.elridor.residentprofile.kitchen.KitchenResidentActivity
import kitchen4.KitchenEditResidentNoteFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenEditResidentNoteFragment: BaseMVIFragment<FragmentKitchenEditResidentNoteBinding, ResidentNoteViewModel>() {
    companion object {
        val TAG = KitchenEditResidentNoteFragment::class.java.simpleName

        /** The extra under which the saved note goes back to the activity that opened the editor. */
        fun resultKey(): String = TAG
    }

    val args: KitchenEditResidentNoteFragmentArgs by navArgs()

    /**
     * Koin passes the resident from the navigation arguments to the view model, so the arguments
     * must be readable when the view model is first accessed.
     */
    override val viewModel: ResidentNoteViewModel by viewModel { parametersOf(args.resident) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenEditResidentNoteBinding =
        FragmentKitchenEditResidentNoteBinding::inflate

    override fun initViews() {
        binding.note.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Save is enabled only for non-blank text that differs from the original after
                // trimming. For example, original "Low salt" and typed " Low salt " gives false,
                // and "No salt" gives true.
                val saveEnabled = p0.toString().isNotBlank() && p0.toString().trim() != args.resident.note?.trim()
                // Only these two host activities get the flag. Under any other host, the watcher
                // changes nothing.
                if (requireActivity() is KitchenActivity) {
                    (requireActivity() as KitchenActivity).setActionEnabled(saveEnabled)
                } else if (requireActivity() is KitchenResidentActivity) {
                    (requireActivity() as KitchenResidentActivity).setActionEnabled(saveEnabled)
                }
            }

        })
        // This runs after the watcher is attached, so afterTextChanged fires once with the
        // original note. That always disables save, because the text is either blank or equal to
        // the original.
        binding.note.setText(args.resident.note)

        // The delete dialog posts its answer under this key. A true answer calls save(), and a
        // false answer does nothing.
        observeResult<Boolean>(R.id.kitchenEditResidentNoteFragment, "CONFIRMATION_DELETE_TAG") { result -> // confirmation
            if (result) {
                viewModel.save()
            }
        }

        observeResult<Boolean>(R.id.kitchenEditResidentNoteFragment, "CONFIRMATION_SAVE_TAG") { result -> // confirmation
            if (result) {
                viewModel.saveNote(binding.note.text.toString().trim())
            }
        }

        // The delete button is shown only when there is a non-blank note to remove.
        if (args.resident.note.isNullOrBlank()) {
            binding.delete.visibility = View.GONE
        } else {
            binding.delete.visibility = View.VISIBLE
            binding.delete.setSafeClickListener {
                findNavController().navigate(ResidentNoteDialogs.create(tag = "CONFIRMATION_DELETE_TAG", titleStringRes = ResourceIds3.deleteTitle, messageStringRes = ResourceIds3.confirm_delete_note, positiveStringRes = ResourceIds3.deleteTitle))
            }
        }

        viewModel.observe(viewLifecycleOwner, sideEffect = ::handleSideEffects)
    }

    private fun handleSideEffects(effect: KitchenEditResidentNoteSideEffect) {
        when (effect) {
            KitchenEditResidentNoteSideEffect.Close -> {
                hideProgress()
            }
            is KitchenEditResidentNoteSideEffect.Toast -> {
                showSnackbar(effect.text)
            }
            KitchenEditResidentNoteSideEffect.Dismiss -> {
                showProgress()
            }
            is KitchenEditResidentNoteSideEffect.Finish -> {
                // Under KitchenActivity, the note is returned to the previous navigation
                // destination under TAG, with null turned into "". Any other host receives
                // RESULT_OK with the note as an Intent extra keyed by TAG, where the note may be
                // null, and is then finished.
                if (requireActivity() is KitchenActivity) {
                    setResult(TAG, effect.note ?: "")
                    findNavController().navigateUp()
                } else {
                    requireActivity().setResult(Activity.RESULT_OK, Intent().apply { putExtra(TAG, effect.note) })
                    requireActivity().finish()
                }
            }
            else -> {}
        }
    }

    /**
     * A first note is saved at once. Replacing an existing note opens a confirmation dialog, and a
     * yes answer reaches the CONFIRMATION_SAVE_TAG observer in initViews. Both paths save the
     * trimmed text.
     */
    fun saveNote() {
        if (args.resident.note.isNullOrBlank() ) {
            viewModel.saveNote(binding.note.text.toString().trim())
        } else {
            findNavController().navigate(ResidentNoteDialogs.create(
                tag = "CONFIRMATION_SAVE_TAG", primary = true, titleStringRes = ResourceIds3.title_edit_note, messageStringRes = ResourceIds3.subtitle_edit_resident_note,
                positiveStringRes = ResourceIds3.title_edit_note, negativeStringRes = ResourceIds3.ResponseLabelNo
            ))
        }
    }
}
