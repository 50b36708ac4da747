/*
 * Shows a resident's note. The resident from KitchenResidentOrderFragmentArgs is passed to the
 * view model, and each state the view model emits is drawn by render.
 */
package de.elridor.kitchen.residentorder.notes

import kitchen4.KitchenResidentNoteState
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.kitchen2.KitchenResidentOrderFragmentArgs
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenResidentNoteBinding
import kitchen4.KitchenResidentNoteViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenResidentNoteFragment : BaseMVIFragment<FragmentKitchenResidentNoteBinding, KitchenResidentNoteViewModel>() {

    val args: KitchenResidentOrderFragmentArgs by navArgs()

    override val viewModel: KitchenResidentNoteViewModel by viewModel { parametersOf(args.resident) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenResidentNoteBinding =
        FragmentKitchenResidentNoteBinding::inflate

    override fun initViews() {

        viewModel.observe(viewLifecycleOwner, state = ::render)
    }

    private fun render(state: KitchenResidentNoteState) {
        // Every state emission replaces the field's whole content with the state's note, so
        // anything typed there is overwritten by the next state.
        binding.nameInput.setText(state.note)
    }
}
