/*
 * Shows one resident's meal orders for a single date and decides whether that date can still be
 * ordered. The view model is built from the navigation arguments and asked to load orders on each
 * resume. Its state stream drives render, which fills a single Section of expandable meal groups.
 * Those groups are rebuilt only when the order count changes and otherwise updated in place by
 * index. Two time checks on the argument date, a 09:00 cutoff and a floor at this week's Monday,
 * choose among three footer layouts, and the order button navigates to the create-order screen for
 * the same date.
 */
package de.elridor.kitchen.ordersummarydetails

import app.kitchen.summary.KitchenOrderSummaryDetailsViewModel
import app.kitchen.summary.KitchenOrderSummaryDetailsFragmentArgs
import app.kitchen.summary.KitchenOrderSummaryDetailsState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentKitchenOrderSummaryDetailsBinding
import de.elridor.kitchen.KitchenActivity
import kitchen2.ExpandableMealItem as KitchenOrderSummaryDetailsExpandableGroupItem
import kitchen2.MealDetailItem
import kitchen2.MealHeaderItem
import app.util.setSafeClickListener
import app.di2.ImageLoader
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import app.kitchen.items.KitchenCategoryItem
import app.kitchen.items.SectionSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenOrderSummaryDetailsFragment : BaseMVIFragment<FragmentKitchenOrderSummaryDetailsBinding, KitchenOrderSummaryDetailsViewModel>() {
    override val viewModel: KitchenOrderSummaryDetailsViewModel by viewModel {
        // The integration, resident and date from the navigation arguments are handed to the view
        // model in this order.
        parametersOf(args.kitchenServiceProviderIntegration, args.resident, args.date)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenOrderSummaryDetailsBinding =
        FragmentKitchenOrderSummaryDetailsBinding::inflate

    val args by navArgs<KitchenOrderSummaryDetailsFragmentArgs>()

    // One section for all meals
    private val mealsSection = Section()

    override fun onResume() {
        super.onResume()
        // Loading runs on every resume, so orders are fetched again each time the screen returns
        // to the foreground, not only on first display.
        viewModel.loadOrders()
    }

    override fun initViews() {
        binding.list.run {
            adapter = GroupieAdapter().apply {
                add(mealsSection)
            }
            // With no item animator, the in-place updates that render makes change rows without
            // change animations.
            itemAnimator = null

            addItemDecoration(SectionSpacingDecoration())
        }

        // Observation is bound to the view lifecycle, so render and handleSideEffects run only
        // while the view exists.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun render(kitchenState: KitchenOrderSummaryDetailsState) {
        val resident = kitchenState.resident

        ImageLoader.loadImageOrInitials(requireContext(), resident.fullName, resident.imageUrl, binding.residentOrderIcon)

        binding.footer.text = resident.fullName

        binding.count.text = getString(R.string.check_order_summary_details, kitchenState.date.format(KitchenActivity.ShortDateFormatter))

        // Meal sections are built for the first orders, and again whenever the order count changes.
        // Later renders update those groups by index.
        if (mealsSection.groupCount != kitchenState.orders.size) {
            // Clearing drops every existing group, so expansion state is lost whenever the number
            // of orders changes.
            mealsSection.clear()

            kitchenState.orders.forEachIndexed { _, meal ->
                val group = ExpandableGroup(
                    KitchenOrderSummaryDetailsExpandableGroupItem(meal) { clickedGroup ->
                        if (clickedGroup.isExpanded) {
                            // When a group has just been expanded, every other expanded group in
                            // the section is collapsed and notified, so only one meal stays open
                            // at a time.
                            mealsSection.groups.forEach { otherGroup ->
                                if (otherGroup is ExpandableGroup && otherGroup != clickedGroup && otherGroup.isExpanded) {
                                    otherGroup.isExpanded = false
                                    otherGroup.notifyChanged()
                                }
                            }
                        }
                    }
                )

                // The expandable meal item is the group's child 0 and this Section becomes child
                // 1; the update loop below relies on that order when it casts getGroup(1) to
                // Section.
                group.apply { add(Section().apply { setFooter(MealHeaderItem()) }) }

                mealsSection.add(group)
            }
        }

        // Update meals + categories individually
        kitchenState.orders.forEachIndexed { index, meal ->
            val group = mealsSection.getGroup(index) as ExpandableGroup
            (group.getItem(0) as KitchenOrderSummaryDetailsExpandableGroupItem).updateMeal(meal)

            // Categories section
            val categoriesGroup = group.getGroup(1) as Section
            // Category sections are rebuilt from the current meal on every render and passed to
            // update, which diffs them against what the Section already shows.
            val categorySections = mutableListOf<Group>()

            meal.categories.forEach { category ->
                val catSection = Section().apply { setHeader(KitchenCategoryItem(category)) }
                val items = category.items.map { MealDetailItem(it) }
                catSection.update(items)
                categorySections.add(catSection)
            }

            categoriesGroup.update(categorySections)
        }

        // The note shows only when it is non-blank and the date is not before this week's Monday.
        if (!resident.note.isNullOrBlank() && isInCurrentWeek()) {
            binding.caption.visibility = View.VISIBLE
            binding.caption.text = kitchenState.resident.note
        } else
            binding.caption.visibility = View.GONE

        // CASE 1: Can still order (before cutoff + has permission)
        if (isBeforeCutoff() && kitchenState.hasCreateOrderPermission) {
            // For example, with today's date at 08:30 and the permission, this branch is taken; at
            // 09:00 or later, or without the permission, control falls through to the next
            // branches.
            binding.group.visibility = View.VISIBLE

            binding.next.setSafeClickListener {
                // Navigate to kitchen create order with the shown date as start and working date
                val action = KitchenOrderSummaryDetailsFragmentDirections.actionToKitchenCreateOrder(args.kitchenServiceProviderIntegration, args.resident, args.date, args.date, true)
                findNavController().navigate(action)
            }

            binding.title.visibility = View.GONE
        }

        // CASE 2: Not allowed to order but the date is not before the current week
        else if (isInCurrentWeek()) {
            binding.group.visibility = View.VISIBLE
            binding.next.background = ContextCompat.getDrawable(requireContext(), R.drawable.kitchen_order_status_is_vegetation_background)
            binding.next.text = getString(R.string.kitchen_meal_vegetation_description)
            binding.next.setTextColor(ContextCompat.getColor(requireContext(), R.color.inform))
            // Removing the listener keeps a click from navigating when ordering is not allowed.
            binding.next.setOnClickListener(null)

            // Show the title on the order day once 08:59 has passed
            if (args.date == LocalDate.now() && LocalDateTime.now().isAfter(args.date.atTime(8, 59))) {
                binding.title.visibility = View.VISIBLE
            }
        }

        // CASE 3: Date lies before the current week
        else {
            binding.group.visibility = View.GONE
            binding.title.visibility = View.GONE
        }
    }

    /**
     * Checks if the current time is before the cutoff
     * Meals can be ordered before 09:00 of the selected date
     */
    private fun isBeforeCutoff(): Boolean {
        // The comparison is strict. For a Wednesday date, Wednesday 08:59 returns true and
        // Wednesday 09:00 returns false, and any earlier day returns true.
        return LocalDateTime.now() < args.date.atTime(9, 0)
    }

    /**
     * Returns true if the selected date is not before the Monday of the current week
     */
    private fun isInCurrentWeek(): Boolean {
        val today = LocalDate.now()
        // previousOrSame keeps today if it is a Monday and steps back three days on a Thursday.
        // Any date on or after that Monday, including dates in later weeks, returns true.
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return monday <= args.date
    }

    /**
     * Rendering is driven only by state; side effects from the view model are received here and
     * ignored.
     */
    private fun handleSideEffects(sideEffect: KitchenOrderSummaryDetailsSideEffect) {
        // Do nothing
    }
}
