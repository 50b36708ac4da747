/*
 * Shows the kitchen orders for one date as a list of expandable meal rows. Each row opens into
 * category sections of detail items. The view model is built from the navigation arguments and is
 * refreshed on every resume. Its state stream feeds render. Render rebuilds the group tree only
 * when the number of orders changes, and otherwise updates the existing groups in place. A
 * callback on each meal row collapses the other rows, so only one meal stays open.
 */
package de.elridor.kitchen.ordersummarydeadline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenOrderSummaryDeadlineBinding
import de.elridor.kitchen.KitchenActivity
import kitchen2.ExpandableMealItem
import kitchen2.MealDetailItem
import kitchen2.MealHeaderItem
import app.kitchen.items.KitchenCategoryItem
import app.kitchen.items.SectionSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import app.kitchen.plan.KitchenOrderSummaryDeadlineFragmentArgs
import app.kitchen.plan.KitchenOrderSummaryDeadlineState
import app.kitchen.plan.KitchenOrderSummaryDeadlineViewModel
import java.time.format.TextStyle
import java.util.Locale

class KitchenOrderSummaryDeadlineFragment :
    BaseMVIFragment<FragmentKitchenOrderSummaryDeadlineBinding, KitchenOrderSummaryDeadlineViewModel>() {

    override val viewModel by viewModel<KitchenOrderSummaryDeadlineViewModel> {
        // Koin resolves these arguments by position, so their order must match the order the view
        // model's constructor expects.
        parametersOf(
            args.kitchenServiceProviderIntegration,
            args.resident,
            args.date
        )
    }
    val args by navArgs<KitchenOrderSummaryDeadlineFragmentArgs>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenOrderSummaryDeadlineBinding =
        FragmentKitchenOrderSummaryDeadlineBinding::inflate
    /**
     * This section belongs to the fragment, so render keeps reusing the same groups between
     * states. Its group count tells render whether to rebuild.
     */
    private val rootSection = Section()

    private fun render(state: KitchenOrderSummaryDeadlineState) {
        // Groups are built for the first orders, and again whenever the order count changes
        if (rootSection.groupCount != state.orders.size) {
            // For example, going from 3 orders to 4 clears the section and builds 4 new groups.
            // Going from 3 orders to 3 different orders keeps the groups, and the loop below
            // refreshes their content.
            rootSection.clear()
            state.orders.forEach { item ->
                val headerSection = Section().apply {
                    setFooter(MealHeaderItem())
                }
                val expandable = ExpandableGroup(ExpandableMealItem(item) { expandedGroup ->
                    // Keep only one meal expanded at a time
                    if (expandedGroup.isExpanded) {
                        rootSection.groups.forEach {
                            if (it is ExpandableGroup && it != expandedGroup && it.isExpanded) {
                                it.isExpanded = false
                                it.notifyChanged()
                            }
                        }
                    }
                })
                // The meal item sits at index 0 and this section at index 1. The update loop reads
                // those exact positions through getItem(0) and getGroup(1).
                expandable.add(headerSection)
                rootSection.add(expandable)
            }
        }
        // Index i of the orders maps to group i, because the block above keeps the group count
        // equal to the order count.
        state.orders.forEachIndexed { index, item ->
            (rootSection.getGroup(index) as ExpandableGroup).run {
                (this.getItem(0) as ExpandableMealItem).updateMeal(item)
                (this.getGroup(1) as Section).update(item.categories.map { category ->
                    Section().apply {
                        setHeader(KitchenCategoryItem(category))
                        update(category.items.map { MealDetailItem(it) })
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The orders are reloaded every time the screen comes back into view.
        viewModel.refresh()
    }

    override fun initViews() = with(binding) {
        val groupAdapter = GroupieAdapter()
        groupAdapter.add(rootSection)
        itemList.adapter = groupAdapter
        // Without an animator, expanding and collapsing rows and in-place updates show without
        // animation.
        itemList.itemAnimator = null
        itemList.addItemDecoration(SectionSpacingDecoration())

        viewModel.observe(viewLifecycleOwner, state = ::render)

        titleText.text = args.date.format(KitchenActivity.ShortDateFormatter)
        // The weekday name is written out in full in the device's default locale.
        subtitleText.text = args.date.dayOfWeek?.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }
}
