/*
 * Shows a single-choice list of integration types taken from the fragment arguments, with an
 * optional one preselected, and reports a tapped item to the target fragment. newInstance packs
 * the list and selection into arguments; onCreateDialog unpacks them, labels each type with
 * getName and builds the AlertDialog. Tapping an item calls selectService and closes the dialog.
 * The result reaches the caller through onActivityResult, with RESULT_OK and the chosen type under
 * EXTRA_SELECTED_SERVICE.
 */
package de.elridor.integrationcomplaintcreate.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.getName
import de.elridor.R

class ServiceSelectionDialog : DialogFragment() {
    /**
     * Filled in onCreateDialog in the same order as the item labels, so a tapped index maps
     * straight back to its type.
     */
    private val services : MutableList<IntegrationType> = mutableListOf()

    companion object {
        fun newInstance(services: List<IntegrationType>, selectedService: IntegrationType?): ServiceSelectionDialog {
            val args = Bundle()
            args.putParcelableArrayList("EXTRA_SERVICES", ArrayList(services))
            selectedService?.let {
                args.putParcelable("EXTRA_SELECTED_SERVICE", it)
            }

            val fragment = ServiceSelectionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing list becomes empty, giving a dialog with no items.
        services.addAll(requireArguments().getParcelableArrayList<IntegrationType>("EXTRA_SERVICES").orEmpty())

        val items = services.map { service ->
            service.getName(requireContext())
        }.toTypedArray()

        val selectedService = requireArguments().getParcelable<IntegrationType>("EXTRA_SELECTED_SERVICE")

        // The selection is matched by equals; a null or unlisted selection gives -1, which leaves
        // no item checked.
        val selectedIndex = services.indexOf(selectedService)

        val builder = AlertDialog.Builder(requireContext())

        // Both buttons only dismiss, so no result is sent unless an item is tapped.
        builder
            .setTitle(getString(R.string.service_select_title))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dismiss()
            }
            .setSingleChoiceItems(items, selectedIndex) { dialog, which ->
                selectService(which)
                // A single tap both reports the choice and closes the dialog.
                dismiss()
            }

        return builder.create()
    }

    // Hands the chosen service back to the fragment that opened this dialog
    private fun selectService(position: Int) {
        val data = Intent()
        data.putExtra("EXTRA_SELECTED_SERVICE", services[position])

        // If no target fragment is set, the result is dropped without error.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
    }
}
