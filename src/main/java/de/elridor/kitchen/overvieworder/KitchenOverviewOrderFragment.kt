/*
 * Shows a kitchen's weekly order overview: a header with the week's dates and order deadline, a
 * completion progress bar, and a searchable list of residents grouped under headings. The view
 * model is built from the navigation arguments and reloads order data on every resume. initViews
 * wires the controls and subscribes render to state and handleSideEffects to one-shot events.
 * Search text goes from the text watcher to the view model, and the state that comes back decides
 * whether the list or the not-found footer is shown. Resident rows and the special-request event
 * each navigate to another screen.
 */
package de.elridor.kitchen.overvieworder

import kitchen.overview.KitchenOverviewOrderFragmentArgs
import kitchen.overview.KitchenOverviewOrderState
import de.elridor.kitchen.overvieworder.NavigateSpecialRequest as KitchenOverviewOrderSideEffect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.kitchen.residents.ResidentItem
import app.kitchen.residents.TextNodeItem
import app.util.SpacingItemDecoration
import app.util.gone
import app.util.setSafeClickListener
import app.util.visible
import app.utils.isInNextWeek
import app.utils.isInTwoWeeks
import app.utils.isToday
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentKitchenOverviewOrderBinding
import de.elridor.kitchen.KitchenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenOverviewOrderFragment() : BaseMVIFragment<FragmentKitchenOverviewOrderBinding, KitchenOverviewOrderViewModel>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenOverviewOrderBinding =
        FragmentKitchenOverviewOrderBinding::inflate
    /**
     * The only group in the adapter; render replaces its contents on every state, so the list
     * always mirrors the latest state.
     */
    private val residentListController = Section()
    val args: KitchenOverviewOrderFragmentArgs by navArgs()
    /**
     * The view model's constructor parameters come from the navigation arguments, so those
     * arguments must be present when the view model is first accessed.
     */
    override val viewModel: KitchenOverviewOrderViewModel by viewModel() {
        parametersOf(
            args.kitchenServiceProviderIntegration,
            args.weekOrderId,
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so data is reloaded when the user comes back from the screens this
        // fragment navigates to.
        viewModel.loadOrderData()
    }

    override fun initViews() {
        binding.itemsList.adapter = GroupieAdapter().apply {
            add(residentListController)
        }

        binding.itemsList.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                1,
                includeEdge = true,
            )
        )

        binding.done.setSafeClickListener {
            findNavController().navigateUp()
        }

        // Does not navigate by itself; navigation only happens when a
        // NavigateSpecialRequestMessage side effect reaches handleSideEffects.
        binding.specialRequestButton.setOnClickListener {
            viewModel.updateDeadlineState()
        }

        binding.searchView.searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Reads the field rather than s and trims it, so whitespace-only input searches
                // with an empty string and hides the clear button.
                val text = binding.searchView.searchText.text.toString().trim()
                viewModel.searchResidents(text)

                if (text.isBlank()) {
                    binding.searchView.clearButton.gone()
                } else binding.searchView.clearButton.visible()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.searchView.clearButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which searches with an empty string and
            // hides the clear button.
            binding.searchView.searchText.text.clear()
            binding.searchView.searchText.clearFocus()
        }

        // The reset button in the empty-result footer does the same as the clear button.
        binding.footerBinding.resetButton.setOnClickListener {
            binding.searchView.searchText.text.clear()
            binding.searchView.searchText.clearFocus()
        }

        // Tied to viewLifecycleOwner, so render and handleSideEffects stop when the view is
        // destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun handleSideEffects(sideEffect: KitchenOverviewOrderSideEffect) {
        when (sideEffect) {
            is KitchenOverviewOrderSideEffect.NavigateSpecialRequestMessage -> {
                // The third argument is the inverse of the overdue flag carried by the side
                // effect.
                findNavController().navigate(
                    ActionKitchenOverviewOrderDirections.toKitchenSpecialRequest(
                        sideEffect.kitchenServiceProviderIntegration,
                        sideEffect.weekOrderId,
                        sideEffect.isDeadlineOverdue.not(),
                    )
                )
            }
        }
    }

    private fun render(state: KitchenOverviewOrderState) {
        val startDate = state.weekStartDate
        val endDate = state.weekEndDate
        // The deadline comes from the navigation arguments, not from state, so reloading order
        // data does not change it.
        val currentDeadline = args.kitchenServiceProviderIntegration.activeKitchen.orderDeadline

        if (startDate != null && endDate != null) {
            val formattedDateRange =
                "${KitchenActivity.DotDateFormatter.format(startDate)} - ${KitchenActivity.DotDateFormatter.format(endDate)}"

            // The next-week label wins over the two-weeks label; any other week shows its date
            // range here.
            when {
                startDate.isInNextWeek -> {
                    binding.tableText.text = binding.root.context.getText(R.string.a_kitchen_month_details_toggle_next_week)
                }

                startDate.isInTwoWeeks -> {
                    binding.tableText.text = binding.root.context.getText(R.string.a_kitchen_month_details_toggle_two_weeks)
                }

                else -> {
                    binding.tableText.text = formattedDateRange
                }
            }

            binding.titleText.visible()
            binding.titleText.text = formattedDateRange
            if (currentDeadline == null) {
                binding.statusText.gone()
                binding.subtitleText.gone()
            } else {
                binding.statusText.visible()
                binding.subtitleText.visible()

                // When the week's deadline falls today, the subtitle shows "today before" plus the
                // time in ThemeA. Otherwise it shows the weekday and time in ThemeB.
                val deadlineForWeek = currentDeadline.getDeadlineForWeek(startDate)
                if (deadlineForWeek.isToday) {
                    binding.subtitleText.text = binding.root.context.getString(
                        R.string.a_kitchen_overview_deadline_today_before,
                        deadlineForWeek.format(KitchenActivity.TimeFormatter)
                    )
                    binding.subtitleText.setTextAppearance(R.style.ThemeA)
                } else {
                    binding.subtitleText.text = deadlineForWeek.format(KitchenActivity.WeekdayTimeFormatter)
                    binding.subtitleText.setTextAppearance(R.style.ThemeB)
                }
            }

            val messageText = state.message
            // True only when a deadline exists and is overdue for this week, so with no deadline
            // the button is always shown.
            val generalDeadline = currentDeadline?.isOverdue(startDate) == true
            // Hidden only when there is no message and the deadline has already passed
            if (!messageText.isNullOrBlank() || !generalDeadline) {
                binding.specialRequestButton.visible()
                binding.specialRequestButton.setMessage(messageText)
            } else {
                binding.specialRequestButton.gone()
            }
        }

        val totalComplete = state.completeOrders
        val totalIncomplete = state.incompleteOrders
        if (totalIncomplete != null && totalComplete != null) {
            // Example: 3 complete and 2 incomplete give total 5, a bar max of 5 and progress 3.
            // The ratio is 0.6, which picks the moderate color below.
            val total = totalComplete + totalIncomplete
            binding.totalText.text = this.getString(
                R.string.a_kitchen_overview_total_order,
                totalComplete,
                total
            )
            binding.progressIndicator.max = total
            binding.progressIndicator.progress = totalComplete
            binding.progressIndicator.visible()

            // Guards the division, so an empty week (total 0) counts as progress 0 and gets the
            // low color.
            val progress = if (total == 0) 0f else 1f * totalComplete / total
            // Both bounds of 0 to 0.4 are included, so 2 of 5 (0.4) is low. Exactly 1 means
            // everything is complete. Anything strictly between 0.4 and 1 is moderate.
            when (progress) {
                in 0f..0.4f -> {
                    binding.progressIndicator.setIndicatorColor(
                        ContextCompat.getColor(
                            this.requireContext(),
                            R.color.color_kitchen_low_score
                        )
                    )
                }

                1f -> {
                    binding.progressIndicator.setIndicatorColor(
                        ContextCompat.getColor(
                            this.requireContext(),
                            R.color.color_kitchen_excellent_score
                        )
                    )
                }

                else -> {
                    binding.progressIndicator.setIndicatorColor(
                        ContextCompat.getColor(
                            this.requireContext(),
                            R.color.color_kitchen_excellent_moderately_score
                        )
                    )
                }
            }

            // The details group appears only when no order is incomplete, including when there are
            // no orders at all.
            val showDetails = totalIncomplete == 0
            binding.detailsGroup.visibility = if (showDetails) View.VISIBLE else View.GONE
        }

        // An empty resident list with a blank search changes neither the list nor the footer, so
        // whatever was shown before stays.
        if (state.residents.isNotEmpty()) {
            binding.footerBinding.root.gone()
            binding.itemsList.visible()

            // False when the week start or the deadline is missing; every resident row gets the
            // same flag.
            val isDeadlineTime = startDate?.let { currentDeadline?.isOverdue(it) } ?: false
            // Groups are sorted by the name of their key. Each group becomes a heading item
            // followed by its residents, in the order the map's values give.
            residentListController.update(
                state.residents.toSortedMap { o1, o2 ->
                    compareValues(o1.name, o2.name)
                }.flatMap {
                    listOf(TextNodeItem(it.key)) + it.value.map { resident ->
                        ResidentItem(resident, isDeadlineTime) {
                            // The integration and week order id are taken from the state this
                            // click handler was built with.
                            findNavController().navigate(
                                ActionKitchenOverviewOrderDirections.toKitchenResidentOrder(
                                    state.kitchenServiceProviderIntegration,
                                    state.weekOrderId,
                                    resident,
                                )
                            )
                        }
                    }
                }
            )
        } else if (binding.searchView.searchText.text.isNotBlank()) {
            // A search that matches nothing swaps the list for the footer with a not-found
            // message.
            binding.footerBinding.root.visible()
            binding.itemsList.gone()

            // The search text is put into the string resource before HTML parsing, so markup typed
            // into the search field is parsed as well.
            binding.footerBinding.emptyText.text = HtmlCompat.fromHtml(
                getString(
                    R.string.a_kitchen_overview_not_found,
                    binding.searchView.searchText.text,
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
        }
    }
}
