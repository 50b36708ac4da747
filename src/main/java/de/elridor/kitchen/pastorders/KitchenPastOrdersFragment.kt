/*
 * Shows past orders grouped by day and turns taps into navigation to the order summary screens.
 * The view model is built from the navigation arguments: integration, start and end dates, and
 * resident. initViews wires a Groupie adapter holding a single Section and then subscribes to the
 * view model. Each new state is rendered into that Section, and each side effect becomes a
 * navigation call.
 */
package de.elridor.kitchen.pastorders

import app.kitchen.orders.KitchenPastOrdersFragmentArgs
import app.kitchen.orders.KitchenPastOrdersState
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentKitchenPastOrdersBinding

import app.util.SpacingItemDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import org.orbitmvi.orbit.viewmodel.observe

import kitchen.overview2.KitchenDayItem
import kitchen.overview2.WeekRangeItem

class KitchenPastOrdersFragment : BaseMVIFragment<FragmentKitchenPastOrdersBinding, PastOrdersViewModel>() {

    val args: KitchenPastOrdersFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenPastOrdersBinding =
            FragmentKitchenPastOrdersBinding::inflate

    /**
     * The four navigation arguments are handed positionally to the view model's Koin definition.
     */
    override val viewModel: PastOrdersViewModel by viewModel {
        parametersOf(
                args.kitchenServiceProviderIntegration,
                args.startDate,
                args.endDate,
                args.resident
        )
    }

    /**
     * This is the only group added to the adapter; render replaces its children on each state
     * instead of rebuilding the adapter.
     */
    private val dayGroup = Section()

    private fun handleSideEffects(sideEffect: KitchenPastOrdersSideEffect) {
        // The plain summary is reached by raw action id with a bundle built here, while the
        // details route goes through KitchenPastOrdersDirections and also carries the tapped
        // resident; both take the date from the order in the side effect.
        when (sideEffect) {
            is KitchenPastOrdersSideEffect.NavigateOrderSummary -> findNavController().navigate(
                    R.id.action_kitchenPastOrders_to_kitchenOrderSummary, bundleOf(
                    "kitchen_service_provider_integration" to args.kitchenServiceProviderIntegration,
                    "date" to sideEffect.order.date
            )
            )
            is KitchenPastOrdersSideEffect.NavigateOrderSummaryDetails -> findNavController().navigate(
                    KitchenPastOrdersDirections.create(
                            kitchenServiceProviderIntegration = args.kitchenServiceProviderIntegration,
                            resident = sideEffect.resident,
                            date = sideEffect.order.date
                    )
            )
        }
    }

    // One section per day, headed by the date, holding that day's orders sorted by date
    private fun render(state: KitchenPastOrdersState) {
        dayGroup.update(
                state.dailyOrders.keys.map { date ->
                    Section().apply {
                        setHeader(WeekRangeItem(date))
                        // If a day's entry is null, the safe calls leave that day's section with
                        // only its header.
                        state.dailyOrders[date]?.sortedBy { it.date }?.forEach { order ->
                            add(KitchenDayItem(order) {
                                viewModel.updateOrder(order)
                            })
                        }
                    }
                }
        )
    }

    override fun initViews() {
        val groupAdapter = GroupieAdapter().apply {
            add(dayGroup)
        }

        binding.list.adapter = groupAdapter
        binding.list.addItemDecoration(
                SpacingItemDecoration(
                        requireContext(), 1, includeEdge = true
                )
        )

        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }
}
