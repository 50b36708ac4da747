/*
 * Shows a kitchen service provider's week orders in a list driven by an Orbit MVI view model that
 * is built for the integration passed in the navigation arguments. The screen shows progress from
 * onCreate, asks the view model to observe week orders on every resume, and binds state and side
 * effects once the view exists. render rebuilds the header and the list groups from each state.
 * handleSideEffects either navigates to an order screen or toggles the progress indicator, and
 * list item clicks call back into the view model.
 */
package de.elridor.kitchen.weekorder

import app.kitchen3.KitchenWeekOrderFragmentArgs
import app.kitchen3.KitchenWeekOrderState
import de.elridor.kitchen.weekorder.WeekOrderNavigation as KitchenWeekOrderSideEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.kitchen.items2.DividerItem
import app.kitchen.items2.FollowingWeekItem
import app.kitchen.items2.FooterItem
import app.kitchen.items2.KitchenDayItem
import app.kitchen.items2.LoadingItem
import app.kitchen.items2.SpacerItem
import app.kitchen.items2.ViewAllItem
import app.resources.ResourceIds2
import com.bumptech.glide.Glide
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenWeekOrderBinding
import de.elridor.networking.models.services.getReadableName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

internal class KitchenWeekOrderFragment : BaseMVIFragment<FragmentKitchenWeekOrderBinding, WeekOrderViewModel>() {
    val args: KitchenWeekOrderFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenWeekOrderBinding =
        FragmentKitchenWeekOrderBinding::inflate

    /**
     * parametersOf hands the integration from the navigation arguments to Koin, so the view model
     * is created for that provider; args is only read when viewModel is first accessed.
     */
    override val viewModel: WeekOrderViewModel by viewModel {
        parametersOf(args.serviceProviderIntegration)
    }

    /**
     * This Section is the only group in the GroupieAdapter created in initViews. render replaces
     * its items and sets its footer, and the same instance is kept when the view is recreated.
     */
    private val adapter = Section()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Progress is shown before any state arrives and is hidden only when the Home side effect
        // is handled.
        showProgress()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back from a pushed screen asks the view model to
        // observe again.
        viewModel.observeWeekOrders()
    }

    override fun initViews() {
        binding.recyclerList.setAdapter(GroupieAdapter().also { it.add(adapter) })

        // Observing with viewLifecycleOwner stops rendering when the view is destroyed and starts
        // it again with the new binding.
        viewModel
            .observe(
                lifecycleOwner = viewLifecycleOwner,
                state = ::render,
                sideEffect = ::handleSideEffects
            )
    }

    /**
     * Each navigation effect takes the integration from the effect itself, not from the rendered
     * state; the two summary routes pass only the week order's date instead of an id.
     */
    private fun handleSideEffects(effect: KitchenWeekOrderSideEffect) {
        when (effect) {
            is KitchenWeekOrderSideEffect.NavigateOverviewOrder -> {
                findNavController().navigate(
                    KitchenWeekOrderDirections.actionToKitchenOverviewOrder(
                        kitchenServiceProviderIntegration = effect.kitchenServiceProviderIntegration,
                        weekOrderId = effect.weekOrderId
                    )
                )
            }

            is KitchenWeekOrderSideEffect.NavigateResidentOrder -> {
                findNavController().navigate(
                    KitchenWeekOrderDirections.actionToKitchenResidentOrder(
                        kitchenServiceProviderIntegration = effect.kitchenServiceProviderIntegration,
                        weekOrderId = effect.weekOrderId,
                        resident = effect.resident
                    )
                )
            }

            is KitchenWeekOrderSideEffect.NavigateSummaryOrder -> {
                findNavController().navigate(
                    KitchenWeekOrderDirections.actionToKitchenOrderSummary(
                        kitchenServiceProviderIntegration = effect.kitchenServiceProviderIntegration,
                        date = effect.weekOrder.date
                    )
                )
            }

            is KitchenWeekOrderSideEffect.NavigateSummaryOrderDetails -> {
                findNavController().navigate(
                    KitchenWeekOrderDirections.actionToKitchenOrderSummaryDetails(
                        kitchenServiceProviderIntegration = effect.kitchenServiceProviderIntegration,
                        date = effect.weekOrder.date,
                        resident = effect.resident
                    )
                )
            }

            KitchenWeekOrderSideEffect.Empty -> showProgress()
            KitchenWeekOrderSideEffect.Home -> hideProgress()
        }
    }

    private fun render(state: KitchenWeekOrderState) {
        // A state without an integration is ignored, which leaves the previous header and list on
        // screen.
        val integration = state.kitchenServiceProviderIntegration ?: return

        Glide.with(requireContext())
            .load(integration.serviceProvider.company?.image?.preview?.url)
            .into(binding.imageAvatar)

        binding.textSubtitle.text = integration.serviceProvider.name
        binding.textBody.text = getString(integration.serviceProvider.getReadableName())

        val items = mutableListOf<Group>()
        // The four branches are picked by counts. For example, with no daily orders and two
        // following weeks at 0 complete and 0 incomplete, this branch runs only when there is also
        // no past start date; with a past start date, the last branch runs and shows those two
        // weeks followed by a spacer.
        if (
            state.dailyOrders.isEmpty() &&
            state.followingWeeksOrders.sumOf { it.completeOrders + it.incompleteOrders } == 0 &&
            state.pastOrdersStartDate == null
        ) {
            // Nothing to show: hide the title and pin the header content to the header's bottom
            binding.textTitle.visibility = View.GONE
            // The clone copies the header's current constraints, so only the bottom edge of the
            // header-bottom view changes. The other branches clear that edge again, so the header
            // always matches the branch that ran last.
            ConstraintSet().apply {
                clone(binding.layoutHeader)
                connect(
                    ResourceIds2.headerBottomView,
                    ConstraintSet.BOTTOM,
                    binding.layoutHeader.id,
                    ConstraintSet.BOTTOM
                )
            }.applyTo(binding.layoutHeader)

            // In this case the list holds only the footer item.
            items += FooterItem()
        } else if (
            state.dailyOrders.isNotEmpty() &&
            state.followingWeeksOrders.sumOf { it.completeOrders + it.incompleteOrders } == 0
        ) {
            binding.textTitle.visibility = View.VISIBLE
            ConstraintSet().apply {
                clone(binding.layoutHeader)
                clear(ResourceIds2.headerBottomView, ConstraintSet.BOTTOM)
            }.applyTo(binding.layoutHeader)

            items += DividerItem()
            items += LoadingItem()
            // Each day item toggles its own daily order through the view model; the list only
            // changes when a new state comes back.
            items += state.dailyOrders.map { dailyOrder ->
                KitchenDayItem(
                    kitchenWeekOrder = dailyOrder,
                    listener = { viewModel.toggleDailyOrder(dailyOrder) }
                )
            }
        } else if (state.dailyOrders.isNotEmpty()) {
            binding.textTitle.visibility = View.VISIBLE
            ConstraintSet().apply {
                clone(binding.layoutHeader)
                clear(ResourceIds2.headerBottomView, ConstraintSet.BOTTOM)
            }.applyTo(binding.layoutHeader)

            // The following weeks are listed in reverse of the state's order, with the last entry
            // first, and they come above the daily orders.
            items += state.followingWeeksOrders.reversed().map { followingWeekOrder ->
                FollowingWeekItem(
                    followingWeek = followingWeekOrder,
                    showStartOrdering = state.hasCreateOrderPermission,
                    highlighted = state.isEmployee,
                    listener = { viewModel.setFollowingWeekOrder(followingWeekOrder) }
                )
            }

            items += LoadingItem()
            items += state.dailyOrders.map { dailyOrder ->
                KitchenDayItem(
                    kitchenWeekOrder = dailyOrder,
                    listener = { viewModel.toggleDailyOrder(dailyOrder) }
                )
            }
        } else {
            binding.textTitle.visibility = View.VISIBLE
            ConstraintSet().apply {
                clone(binding.layoutHeader)
                clear(ResourceIds2.headerBottomView, ConstraintSet.BOTTOM)
            }.applyTo(binding.layoutHeader)

            // With no daily orders, the weeks are shown even when all their counts are zero; a
            // divider appears only when there are no weeks at all.
            if (state.followingWeeksOrders.isNotEmpty()) {
                items += state.followingWeeksOrders.reversed().map { followingWeekOrder ->
                    FollowingWeekItem(
                        followingWeek = followingWeekOrder,
                        showStartOrdering = state.hasCreateOrderPermission,
                        highlighted = state.isEmployee,
                        listener = { viewModel.setFollowingWeekOrder(followingWeekOrder) }
                    )
                }
            } else {
                items += DividerItem()
            }

            items += SpacerItem()
        }

        // update diffs the new groups against the Section's current items instead of replacing the
        // whole list.
        adapter.update(items)

        with(state) {
            // Local copies let the null check smart-cast both dates, and the click lambda uses the
            // values from this state.
            val start = pastOrdersStartDate
            val end = pastOrdersEndDate

            // The link to past orders needs a complete date range
            if (start != null && end != null) {
                // A footer is set only in this branch, so a footer set by an earlier state stays
                // in place when a later state has no complete date range.
                adapter.setFooter(
                    ViewAllItem(
                        listener = {
                            findNavController().navigate(
                                KitchenWeekOrderDirections.actionToKitchenPastOrders(
                                    kitchenServiceProviderIntegration = integration,
                                    startDate = start,
                                    endDate = end,
                                    resident = resident
                                )
                            )
                        }
                    )
                )
            }
        }
    }
}
