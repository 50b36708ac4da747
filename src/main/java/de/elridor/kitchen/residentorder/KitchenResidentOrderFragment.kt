/*
 * Shows one resident's weekly kitchen order: a header with photo, name and note, a list of daily
 * orders, a "no orders this week" toggle and one main action button. The ViewModel is built from
 * the navigation arguments, and `observe` sends each state to `render` and each side effect to
 * `handleSideEffects`. `render` rebuilds visibility, texts and click listeners from scratch on
 * every state. Results from the confirmation dialog, the note editor fragment and the profile
 * activity all end in `checkEnableResident` or `saveNote`. `loadWeekOrder` runs on every resume,
 * so the screen refetches after any screen it opened is closed.
 */
package de.elridor.kitchen.residentorder

import app.kitchen2.KitchenResidentOrderFragmentArgs
import app.kitchen2.KitchenResidentOrderState
import de.elridor.kitchen.residentorder.UiEvent as KitchenResidentOrderSideEffect
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentKitchenResidentOrderBinding
import de.elridor.kitchen.residentorder.notes.KitchenEditResidentNoteFragment
import de.elridor.residentprofile.view.ResidentProfileActivity
import app.di2.ImageLoader
import app.kitchen.ui.KitchenDailyOrderItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import app.utils.observeResult as setFragmentResultListener
import app.util.SpacingItemDecoration
import app.util.setSafeClickListener

class KitchenResidentOrderFragment :
    BaseMVIFragment<FragmentKitchenResidentOrderBinding, ResidentOrderViewModel>() {
    // Also used as the request key of the disable confirmation dialog
    private val TAG: String = "KitchenResidentOrderFragment"

    val args: KitchenResidentOrderFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenResidentOrderBinding =
        FragmentKitchenResidentOrderBinding::inflate

    /**
     * Koin hands these three arguments to the ViewModel definition by position, so their order
     * here must match what that definition reads.
     */
    override val viewModel: ResidentOrderViewModel by viewModel {
        parametersOf(
            this.args.kitchenServiceProviderIntegration,
            this.args.weekOrderId,
            this.args.resident
        )
    }

    /**
     * Holds the daily order rows. It is a fragment field, so it outlives the view, while the
     * GroupieAdapter that shows it is created anew in every `initViews`.
     */
    private val orderAdapter = Section()

    /**
     * Registered while the fragment is being constructed, because AndroidX only allows registering
     * result callbacks before the fragment is started.
     */
    private val profileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onProfileResult(it)
        }

    /**
     * Only an OK result that carries a "ResidentProfileFragment" string extra saves a note. A
     * cancelled result or a missing extra leaves the current note as it is.
     */
    private fun onProfileResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getStringExtra("ResidentProfileFragment")?.let { result ->
                saveNote(result)
            }
        }
    }

    /**
     * `Empty` closes the screen. It pops back if an earlier destination exists; otherwise this
     * fragment is the start of its activity, so the activity is finished. Effects other than the
     * two handled here are ignored.
     */
    private fun handleSideEffects(effect: KitchenResidentOrderSideEffect) {
        if (effect is KitchenResidentOrderSideEffect.Empty) {
            if (findNavController().previousBackStackEntry != null) {
                findNavController().popBackStack()
            } else {
                requireActivity().finish()
            }
        } else if (effect is KitchenResidentOrderSideEffect.ShowToast) {
            Toast.makeText(requireContext(), effect.text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs for every emitted state and reassigns every click listener, so each lambda captures the
     * latest `state` and `weekOrder`.
     */
    private fun render(state: KitchenResidentOrderState) {
        // The image loads only while the icon is still empty, so later states do not reload it or
        // make it flicker.
        if (binding.residentOrderIcon.drawable == null) {
            ImageLoader.loadImageOrInitials(
                requireContext(),
                state.resident.fullName,
                state.resident.imageUrl,
                binding.residentOrderIcon
            )
        }
        binding.nameText.text = state.resident.fullName
        if (!state.resident.note.isNullOrBlank()) {
            binding.addResidentNote.isVisible = false
            binding.divider.isVisible = false
            binding.phoneText.isVisible = true
            binding.phoneText.text = state.resident.note
            // The limit is reset to unlimited first, so the deferred `lineCount` check measures
            // the full note; `updateNoteCollapse` clamps it back to 3 when the note is collapsed.
            binding.phoneText.maxLines = Integer.MAX_VALUE
            if (state.canEditResidentNote) {
                binding.residentNoteArrow.isVisible = true
                binding.residentNoteArrow.setSafeClickListener {
                    findNavController().navigate(
                        ResidentOrderActions.createEditResidentNote(
                            state.resident
                        )
                    )
                }
            } else {
                binding.residentNoteArrow.isVisible = false
            }
            // Deferred until after layout, because `lineCount` is not valid until the TextView has
            // been laid out.
            binding.phoneText.post {
                updateNoteCollapse(state)
            }
        } else {
            // With no note, an editor gets the "add note" entry. Anyone else sees no note views at
            // all.
            if (state.canEditResidentNote) {
                binding.phoneText.isVisible = false
                binding.residentNoteArrow.isVisible = false
                binding.footerText.isVisible = false
                binding.addResidentNote.isVisible = true
                binding.divider.isVisible = true
                binding.addResidentNote.setSafeClickListener {
                    findNavController().navigate(
                        ResidentOrderActions.createEditResidentNote(
                            state.resident
                        )
                    )
                }
            } else {
                binding.addResidentNote.isVisible = false
                binding.divider.isVisible = false
                binding.phoneText.isVisible = false
                binding.residentNoteArrow.isVisible = false
                binding.footerText.isVisible = false
            }
        }

        // While `weekOrder` is null, the toggle, the button and the list keep whatever the
        // previous state set.
        state.weekOrder?.let { weekOrder ->
            val isOverdue: Boolean =
                args.kitchenServiceProviderIntegration.activeKitchen.orderDeadline?.isOverdue(
                    weekOrder.activeFrom
                ) ?: false
            // This only ever makes the toggle row visible; no branch of `render` hides it again.
            if (!isOverdue || state.noOrderThisWeek) {
                binding.noOrders.isVisible = true
                binding.enabledCheck.isVisible = true
                binding.background.isVisible = true
            }
            // Overdue and opted out gives alpha 0.4 and a row that cannot be clicked. Every other
            // combination stays fully opaque and clickable.
            binding.enabledCheck.alpha = if (isOverdue && state.noOrderThisWeek) .4f else 1f
            binding.noOrders.isClickable = !isOverdue || !state.noOrderThisWeek
            binding.enabledCheck.isChecked = state.noOrderThisWeek
            // Example with the week not overdue: opted out gives "create order"; two of seven days
            // active gives "update order"; no active day gives "order all"; all days active falls
            // to the last branch. Overdue always lands in the last branch, and so does an empty
            // `dailyOrders`, because `all` is true on an empty list.
            if (state.noOrderThisWeek && !isOverdue) {
                binding.next.text = getString(R.string.create_order)
                binding.next.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.suggestion_background)
                binding.next.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColorDark
                    )
                )
                binding.next.setSafeClickListener {
                    viewModel.syncMealPlans()
                }
            } else if (!state.dailyOrders.all { it.isActive } && !isOverdue) {
                if (state.dailyOrders.any { it.isActive }) {
                    binding.next.text = getString(R.string.update_order)
                    binding.next.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.suggestion_background)
                    binding.next.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorDark
                        )
                    )
                    binding.next.setSafeClickListener {
                        // `first` finds a match here because this branch is only taken when at
                        // least one day in this same captured state is inactive.
                        state.dailyOrders.first { !it.isActive }.let { dailyOrder ->
                            findNavController().navigate(
                                ResidentOrderActions.createCreateOrder(
                                    args.kitchenServiceProviderIntegration,
                                    state.resident,
                                    weekOrder.activeFrom,
                                    dailyOrder.date
                                )
                            )
                        }
                    }
                } else {
                    binding.next.text = getString(R.string.order_all)
                    binding.next.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.suggestion_background)
                    binding.next.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorDark
                        )
                    )
                    binding.next.setSafeClickListener {
                        // Passes `activeFrom` as both the week start and the selected day, so
                        // ordering starts on the first day of the week.
                        findNavController().navigate(
                            ResidentOrderActions.createCreateOrder(
                                args.kitchenServiceProviderIntegration,
                                state.resident,
                                weekOrder.activeFrom,
                                weekOrder.activeFrom
                            )
                        )
                    }
                }
            } else {
                // The label depends on `isEmployee`, but the click handler for both labels only
                // leaves the screen.
                binding.next.text =
                    getString(if (state.isEmployee) R.string.add_note else R.string.revoke_consent)
                binding.next.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.action_button_background)
                binding.next.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.main)
                )
                binding.next.setSafeClickListener {
                    if (findNavController().previousBackStackEntry != null) {
                        findNavController().popBackStack()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
            // `update` diffs the new items against the current ones. Each row opens the deadline
            // summary for its date when the week is overdue, and the create order screen for that
            // date otherwise.
            orderAdapter.update(
                state.dailyOrders.map {
                    KitchenDailyOrderItem(
                        it,
                        state.noOrderThisWeek,
                        isOverdue,
                        listener = {
                            if (isOverdue) {
                                findNavController().navigate(
                                    ResidentOrderActions.createOrderSummaryDeadline(
                                        args.kitchenServiceProviderIntegration,
                                        state.resident,
                                        it.date,
                                    )
                                )
                            } else {
                                findNavController().navigate(
                                    ResidentOrderActions.createCreateOrder(
                                        args.kitchenServiceProviderIntegration,
                                        state.resident,
                                        weekOrder.activeFrom,
                                        it.date
                                    )
                                )
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * A note of more than three lines gets the expand/collapse footer. Its text follows
     * `residentNoteExpanded` from the state, so a re-render keeps whichever mode the user chose.
     */
    private fun updateNoteCollapse(state: KitchenResidentOrderState) {
        if (binding.phoneText.lineCount > 3) {
            binding.footerText.isVisible = true
            if (state.residentNoteExpanded) {
                binding.phoneText.maxLines = Integer.MAX_VALUE
                binding.footerText.text = binding.root.context.getString(R.string.meal_desc_collapse)
            } else {
                binding.phoneText.maxLines = 3
                binding.footerText.text = binding.root.context.getString(R.string.meal_desc_expand)
            }
            binding.footerText.setOnClickListener { toggleNoteExpanded() }
        } else {
            binding.footerText.isVisible = false
        }
    }

    /**
     * The current `maxLines` tells which mode is showing: 3 means collapsed. The views change at
     * once, and the flag goes to the ViewModel so the next render does not undo it.
     */
    private fun toggleNoteExpanded() {
        if (binding.phoneText.maxLines == 3) {
            viewModel.setResidentNoteExpanded(true)
            binding.phoneText.maxLines = Integer.MAX_VALUE
            binding.footerText.text = binding.root.context.getString(R.string.meal_desc_collapse)
        } else {
            viewModel.setResidentNoteExpanded(false)
            binding.phoneText.maxLines = 3
            binding.footerText.text = binding.root.context.getString(R.string.meal_desc_expand)
        }
    }

    /**
     * A null, empty or blank result is stored as null, so clearing a note never saves an empty
     * string.
     */
    private fun saveNote(result: String?) {
        if (result.isNullOrBlank()) {
            viewModel.setResidentNote(null)
        } else {
            viewModel.setResidentNote(result)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen comes back, for example after the create order screen or
        // the profile activity closes.
        viewModel.loadWeekOrder()
    }

    override fun initViews() {
        binding.noOrders.setSafeClickListener {
            // A checked box means the resident has opted out for the week, so tapping re-enables
            // at once. Opting out first needs confirmation from the dialog keyed by `TAG`.
            if (binding.enabledCheck.isChecked) {
                viewModel.checkEnableResident()
            } else {
                findNavController().navigate(
                    ResidentOrderActions.createConfirmationDialog(
                        TAG,
                        imageRes = R.drawable.ic_delete_24,
                        message = getString(
                            R.string.disable_resident_order_message,
                            args.resident.fullName
                        ),
                        negativeRes = R.string.cancel,
                        positiveRes = R.string.disable_resident_order
                    )
                )
            }
        }

        // The profile button appears only when there is an earlier destination in the navigation
        // back stack.
        if (findNavController().previousBackStackEntry != null) {
            binding.residentProfile.isVisible = true
            binding.residentProfile.setSafeClickListener {
                profileResultLauncher.launch(
                    ResidentProfileActivity.createIntent(
                        requireContext(),
                        args.resident.id,
                        getString(R.string.forward_resident_note)
                    )
                )
            }
        }

        // A `true` answer from the disable dialog goes to the same ViewModel call as re-enabling.
        // Which direction that call takes is decided inside the ViewModel.
        setFragmentResultListener<Boolean>(R.id.kitchenResidentOrderFragment, TAG) {
            if (it) {
                viewModel.checkEnableResident()
            }
        }

        // Receives the text saved in the note editor fragment and passes it through the same
        // null/blank handling as the profile result.
        setFragmentResultListener<String>(R.id.kitchenResidentOrderFragment, KitchenEditResidentNoteFragment.TAG) {
            saveNote(it)
        }

        val groupAdapter = GroupieAdapter()
        groupAdapter.add(orderAdapter)
        // Removing the section when the view is destroyed detaches the long-lived `orderAdapter`
        // from the adapter, which belongs to the old view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                groupAdapter.remove(orderAdapter)
            }
        })
        binding.itemList.adapter = groupAdapter
        binding.itemList.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                1,
                includeLast = true
            )
        )

        // Tied to `viewLifecycleOwner`, so `render` stops once the binding is gone. It is
        // registered last, so the list and its adapter already exist when the first state arrives.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }
}
