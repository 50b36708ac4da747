/*
 * Shows a resident's meal preferences as a list of expandable meal groups, fed by an Orbit MVI
 * view model built with Koin from the navigation arguments. initViews attaches a single persistent
 * Section to a Groupie adapter and subscribes render and handleSideEffects to the view model for
 * the view's lifetime. Each rendered state adds groups for new meal ids, prunes groups whose ids
 * are gone, and then refills every group's child section. onResume asks the view model to reload
 * preferences.
 */
package de.elridor.kitchen.preferences

import app.kitchen.KitchenPreferencesFragmentArgs
import app.kitchen.KitchenPreferencesState
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.kitchen.items.KitchenCategoryItem
import app.kitchen.items.SectionSpacingDecoration
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenPreferencesBinding
import kitchen.items.ExpandableMealItem as KitchenPreferencesExpandableGroupItem
import kitchen.items.MealItemRow
import kitchen.items.MealPreferenceItem
import kitchen.items.MealPreferencesItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenPreferencesFragment :
    BaseMVIFragment<FragmentKitchenPreferencesBinding, MealPreferencesViewModel>() {

    val args by navArgs<KitchenPreferencesFragmentArgs>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenPreferencesBinding =
        FragmentKitchenPreferencesBinding::inflate

    /**
     * Koin passes the two navigation arguments to the view model's constructor, so the arguments
     * must be present when the view model is first used.
     */
    override val viewModel by viewModel<MealPreferencesViewModel> {
        parametersOf(
            args.kitchenServiceProviderIntegration,
            args.resident
        )
    }

    /**
     * Holds one ExpandableGroup per meal and is kept across renders, so groups are reused and
     * their expanded state survives updates.
     */
    private val mealSection = Section()


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is reloaded each time the screen comes back to the
        // foreground.
        viewModel.loadPreferences()
    }

    private fun handleSideEffects(sideEffect: KitchenPreferencesSideEffect) {
        when (sideEffect) {
            KitchenPreferencesSideEffect.Finish -> {
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.finish()
            }
        }
    }

    private fun render(state: KitchenPreferencesState) {
        // Spawn a preference section for each meal that has none yet;
        if (state.preferences.isNotEmpty()) {
            // Item 0 of each ExpandableGroup is its header item, which carries the meal id used to
            // match groups to meals.
            val existingMealIds = mealSection.groups.map { (it.getItem(0) as KitchenPreferencesExpandableGroupItem).id }
            state.preferences.filterNot { existingMealIds.contains(it.id) }.forEach { meal ->
                val mealHeader = ExpandableGroup(
                    KitchenPreferencesExpandableGroupItem(meal) { clickedGroup ->
                        // Collapse all other groups, but leave the clicked one alone;
                        if (clickedGroup.isExpanded) {
                            // Gives accordion behaviour: expanding one meal collapses any other
                            // expanded meal.
                            mealSection.groups.forEach { group ->
                                if (group is ExpandableGroup && group != clickedGroup && group.isExpanded) {
                                    group.isExpanded = false
                                    group.notifyChanged()
                                }
                            }
                        }
                    }
                ).apply {
                    // Always create an item section to send to the adapter on update;
                    add(Section())
                }
                // Child index 1 of the group is always the empty Section added just above, which
                // the push step later casts and fills.
                mealSection.add(mealHeader)
            }
        }

        // Check the current groups against the given preferences;
        val preferenceMealIds = state.preferences.map { it.id }
        mealSection.groups.forEach { section ->
            val group = section.getItem(0) as KitchenPreferencesExpandableGroupItem
            // Every header gets false as soon as any meal is in edit mode, and true otherwise.
            group.setExpanded(!state.preferences.any { it.isEdit })
            // If the current group's id does not exist in the new preferences list,
            // remove it from our main section;
            if (!preferenceMealIds.contains(group.id)) {
                mealSection.remove(section)
            }
        }

        // Push all data to their specific item groups;
        state.preferences.forEach { meal ->
            val groupSection = mealSection.groups.first {
                (it.getItem(0) as KitchenPreferencesExpandableGroupItem).id == meal.id
            } as ExpandableGroup
            val mealItem = groupSection.getItem(0) as KitchenPreferencesExpandableGroupItem
            mealItem.updateMeal(meal)
            val itemSection = groupSection.getGroup(1) as Section

            // Always push the item display;
            itemSection.setFooter(MealPreferencesItem(meal, viewModel))

            if (meal.categories.isNotEmpty()) {
                // Replaces the child section's contents with one sub-section per category, each
                // holding a category header and one row per item. Row count changes go back to the
                // view model with the meal, category and item.
                itemSection.update(
                    meal.categories.map { category ->
                        Section().apply {
                            setHeader(KitchenCategoryItem(category = category))
                            update(
                                category.items.map { categoryItem ->
                                    MealItemRow(categoryItem, meal.isEdit) { count ->
                                        viewModel.updateItemCount(meal, category, categoryItem, count)
                                    }
                                }
                            )
                        }
                    }
                )
            } else {
                // A meal without categories shows a single preference item instead of item rows.
                itemSection.update(listOf(MealPreferenceItem(meal, viewModel)))
            }
        }
    }

    override fun initViews() {
        val recyclerAdapter = GroupieAdapter().apply {
            add(mealSection)
        }

        binding.recyclerView.apply {
            setAdapter(recyclerAdapter)
            // Turning off the item animator stops change animations, so re-renders update rows in
            // place.
            itemAnimator = null
            addItemDecoration(SectionSpacingDecoration())
        }

        // render and handleSideEffects only receive events while the view lifecycle is active.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }
}
