/*
 * Builds and edits one resident's meal order for a single working date, keeping the meals in an
 * Orbit container's state. On creation it loads that date's meal plan and any existing daily
 * order. Ordered counts are copied onto the plan, or, when no order exists, counts come from the
 * resident's saved preferences. The edit intents rewrite state.meals immutably and recheck each
 * edited meal against the cached preferences. applyMealPreferences saves a merged meal and
 * replaces that cache, and refreshOrderState submits state.meals and posts a side effect chosen by
 * the result.
 */
package de.elridor.kitchen.createorder

import auth.repository.ApiState
import app.resources.BaseViewModel
import de.elridor.networking.models.kitchen.model.KitchenMeal
import de.elridor.networking.models.kitchen.model.KitchenMealCategory
import de.elridor.networking.models.kitchen.model.KitchenMealItem
import de.elridor.networking.models.kitchen.model.KitchenMealPreferences
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import kitchen.KitchenCreateOrderState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository

/**
 * workingDate is the date used for every repository call, while startDate and fixedWeek are read
 * only in refreshOrderState to pick the side effect after a successful submit.
 */
class CreateOrderViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val resident: KitchenResident,
    private val startDate: LocalDate,
    private val workingDate: LocalDate,
    private val fixedWeek: Boolean,
) : BaseViewModel(), ContainerHost<KitchenCreateOrderState, CreateOrderState> {

    /**
     * Shared cache of the resident's meal preferences. It is filled by loadOrderData only when the
     * plan has meals, replaced after a successful save, and read by the change checks. While it is
     * null, every meal counts as having no saved preference.
     */
    private var preferences: List<KitchenMealPreferences>? = null

    override val container = container<KitchenCreateOrderState, CreateOrderState>(
        KitchenCreateOrderState(
            startDate = this.startDate,
            workingDate = this.workingDate,
        )
    ) {
        // Loading is started from the container's creation block, so the state holds only the two
        // dates until loadOrderData reduces.
        loadOrderData()
    }

    private fun loadOrderData() = intent {
        // Start and end are both workingDate, so only the first returned plan (and below, the
        // first order) is used, and null when the list is empty.
        val plan = kitchenRepository.getMealPlans(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            startDate = workingDate,
            endDate = workingDate,
        ).firstOrNull()

        val orders = kitchenRepository.getDailyOrders(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            startDate = workingDate,
            endDate = workingDate,
            residentId = resident.id,
        ).firstOrNull()

        val dailyOrder = orders

        // The plan objects are mutated in place here before they are put into state. A plan meal
        // becomes noMeal when the order lacks it or has no categories for it. Only items found by
        // id in both keep the ordered count, and plan items missing from the order keep their plan
        // count.
        if (dailyOrder != null) {
            plan?.meals?.forEach { planMeal ->
                val orderMeal = dailyOrder.meals?.firstOrNull { meal -> meal.id == planMeal.id }
                if (orderMeal == null || orderMeal.categories.isEmpty()) {
                    planMeal.noMeal = true
                } else {
                    planMeal.categories.forEach { planCat ->
                        val orderCat = orderMeal.categories.firstOrNull { category -> category.id == planCat.id }
                        if (orderCat != null) {
                            planCat.items.forEach { planItem ->
                                val orderItem = orderCat.items.firstOrNull { item -> item.id == planItem.id }
                                if (orderItem != null) {
                                    planItem.count = orderItem.count
                                }
                            }
                        }
                    }
                }
            }
        }

        // Preferences are fetched only when the plan has meals, so with an empty or missing plan
        // the cache keeps its previous value.
        if (!plan?.meals.isNullOrEmpty()) {
            preferences = kitchenRepository.getResidentPreferences(
                kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
                residentId = resident.id
            )?.meals

            plan?.meals?.forEach { planMeal ->
                if (dailyOrder == null) {
                    // Preferences fill the plan only when there is no daily order. Here the last
                    // entry with a matching id wins, while the other methods take the first.
                    val pref = preferences?.lastOrNull { p -> p.id == planMeal.id }
                    if (pref != null) {
                        planMeal.hasSavedPreferences = true

                        planMeal.categories.forEach { planCat ->
                            val prefCat = pref.categories.firstOrNull { cat -> cat.id == planCat.id }

                            // nonZero spans all categories of the preference, not just prefCat. A
                            // preference with no categories or only zero counts marks the meal
                            // noMeal, but only if the plan meal has at least one category for this
                            // loop to run.
                            val nonZero = pref.categories.flatMap { it.items }.any { it.count != 0 }
                            if (pref.categories.isEmpty() || !nonZero) {
                                planMeal.noMeal = true
                            } else {
                                planCat.items.forEach { planItem ->
                                    val prefCount = prefCat?.items?.firstOrNull { item -> item.id == planItem.id }?.count
                                    // Only positive preference counts are copied, so a zero or
                                    // missing entry leaves the plan's own count in place.
                                    if (prefCount != null && prefCount > 0) {
                                        planItem.count = prefCount
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        reduce {
            state.copy(
                meals = plan?.meals ?: emptyList(),
                noOrder = when {
                    // An existing order with an empty meal list means no order. Otherwise noOrder
                    // is true only if every plan meal is noMeal: an empty meal list gives true,
                    // and a missing plan gives false.
                    dailyOrder?.meals?.isEmpty() == true -> true
                    else -> plan?.meals?.all { meal -> meal.noMeal } ?: false
                }
            )
        }
    }

    /**
     * When noMeal is set, the meal counts as changed unless a preference exists whose items are
     * all zero. Otherwise the meal counts as changed only if some count is non-zero and some item
     * differs from its preference. An item absent from the preference counts only if its count is
     * above zero, and preference-only items are never checked. Example: live A=2, B=0 against a
     * preference of A=2 gives false, and live A=3 gives true.
     */
    private fun computeMealChanged(meal: KitchenMeal): Boolean {
        val pref = preferences?.firstOrNull { it.id == meal.id }
        return if (meal.noMeal) {
            // changed if no preferences exist, or preferences has a non-zero count
            val prefItems = pref?.categories?.flatMap { it.items }
            prefItems.isNullOrEmpty() || prefItems.any { it.count != 0 }
        } else {
            // changed if any current item count differs from saved preferences
            meal.categories.flatMap { it.items }.any { it.count != 0 }.let { hasAttendees ->
                if (hasAttendees) {
                    meal.categories.any { cat ->
                        val prefCat = pref?.categories?.firstOrNull { it.id == cat.id }
                        cat.items.any { item ->
                            val prefItem = prefCat?.items?.firstOrNull { it.id == item.id }
                            (prefItem == null && item.count > 0) || (prefItem != null && prefItem.count != item.count)
                        }
                    }
                } else false
            }
        }
    }

    fun refreshOrderState() = intent {
        // The whole current state.meals list is submitted, including meals flagged noMeal.
        when (kitchenRepository.submitOrder(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            residentId = resident.id,
            date = workingDate,
            meals = state.meals,
        )) {
            is ApiState.Success -> {
                // Example: with startDate on day 1, a workingDate of day 7 or later (startDate
                // plus 6) posts Idle and an earlier day posts Loading. Any non-success result
                // posts Done.
                if (fixedWeek || startDate.plusDays(6) <= workingDate) {
                    postSideEffect(CreateOrderState.Idle)
                } else {
                    postSideEffect(CreateOrderState.Loading)
                }
            }

            else -> postSideEffect(CreateOrderState.Done)
        }
    }

    fun applyMealPreferences(meal: KitchenMeal) = intent {
        val pref = preferences?.firstOrNull { it.id == meal.id }
        // The merge follows the preference's category and item order. Items present in both take
        // the live copy, preference-only items are rebuilt with preference counts, and live-only
        // items and categories are appended. Example: preference A=2, B=1 with live A=3, C=1 gives
        // A=3, B=1, C=1. The saved meal takes the preference's id and name but the live noMeal.
        val mealToSave = if (pref != null) {
            val merged = mutableListOf<KitchenMealCategory>()

            pref.categories.forEach { prefCat ->
                val liveCat = meal.categories.firstOrNull { it.id == prefCat.id }
                if (liveCat != null) {
                    val items = mutableListOf<KitchenMealItem>()
                    prefCat.items.forEach { prefItem ->
                        val liveItem = liveCat.items.firstOrNull { it.id == prefItem.id }
                        items.add(liveItem?.copy() ?: KitchenMealItem(prefItem.id, prefItem.itemName, prefItem.count))
                    }
                    liveCat.items.forEach { liveItem ->
                        if (items.none { it.id == liveItem.id }) items.add(liveItem)
                    }
                    merged.add(liveCat.copy(items = items))
                } else {
                    val items = prefCat.items.map { KitchenMealItem(it.id, it.itemName, it.count) }
                    merged.add(KitchenMealCategory(prefCat.id, prefCat.categoryName, items))
                }
            }
            meal.categories.forEach { liveCat ->
                if (merged.none { it.id == liveCat.id }) merged.add(liveCat)
            }

            KitchenMeal(pref.id, pref.mealName, merged, meal.noMeal)
        } else {
            // Without a cached preference for this id, the live meal is saved unchanged.
            meal
        }

        when (val result = kitchenRepository.saveMealPreferences(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            residentId = resident.id,
            meal = mealToSave
        )) {
            is ApiState.Success -> {
                // The cache is replaced with the meals returned by the save, and it becomes null
                // if the response data is null.
                preferences = (result.data as KitchenResidentMealPreference?)?.meals
                // Read after the list is replaced, so hasSavedPreferences reflects the preference
                // that this save has stored.
                val preferenceApplied = preferences?.firstOrNull { it.id == meal.id }
                // Only the flags of the saved meal change, and its counts in state stay as they
                // were before the merge.
                reduce {
                    state.copy(
                        meals = state.meals.map {

                            if (it.id == meal.id) {
                                it.copy(
                                    savePreferencesEnabled = false,
                                    preferencesSaved = true,
                                    hasSavedPreferences = preferenceApplied != null,
                                )
                            } else it

                        }
                    )
                }
            }

            is ApiState.Error -> {
                // On error the side effect is posted before the reduce, and saving is re-enabled
                // for that meal. Results other than Success and Error leave state untouched.
                postSideEffect(CreateOrderState.Done)
                reduce {
                    state.copy(
                        meals = state.meals.map {
                            when (it.id) {
                                meal.id -> it.copy(savePreferencesEnabled = true, preferencesSaved = false)
                                else -> it
                            }
                        }
                    )
                }
            }

            else -> {}
        }
    }

    fun setMealNoMeal(meal: KitchenMeal, noMeal: Boolean) = intent {
        val meals = state.meals.map {
            when (it.id) {
                // Each toggle recomputes savePreferencesEnabled against the cache for the updated
                // copy and clears preferencesSaved.
                meal.id -> it.copy(noMeal = noMeal).let { m -> m.copy(savePreferencesEnabled = computeMealChanged(m), preferencesSaved = false) }
                else -> it
            }
        }
        // noOrder is recomputed from the new list, and an empty list gives true.
        reduce {
            state.copy(
                meals = meals,
                noOrder = meals.all { it.noMeal }
            )
        }
    }

    fun setAllMealsNoMeal(noMeal: Boolean) = intent {
        // computeMealChanged runs per meal on the copy with the new noMeal, so each meal's save
        // button reflects its own preference.
        val meals = state.meals.map { it.copy(noMeal = noMeal).let { m -> m.copy(savePreferencesEnabled = computeMealChanged(m), preferencesSaved = false) } }
        reduce {
            // noOrder takes the argument directly, even when there are no meals.
            state.copy(
                meals = meals,
                noOrder = noMeal
            )
        }
    }

    fun updateItemCount(
        oldMeal: KitchenMeal,
        oldCategory: KitchenMealCategory,
        oldItem: KitchenMealItem,
        count: Int,
    ) = intent {
        // Meal, category and item are matched by id, not by object identity, so stale objects from
        // the UI still update the current state. Only the one item's count changes.
        reduce {
            state.copy(
                meals = state.meals.map { meal ->
                    when (oldMeal.id) {
                        meal.id -> meal.copy(
                            categories = meal.categories.map {
                                when (oldCategory.id) {
                                    it.id -> it.copy(
                                        items = it.items.map { item ->
                                            when (oldItem.id) {
                                                item.id -> item.copy(count = count)
                                                else -> item
                                            }
                                        }
                                    )
                                    else -> it
                                }
                            }
                        ).let { m ->
                            m.copy(
                                savePreferencesEnabled = computeMealChanged(m),
                                preferencesSaved = false,
                                hasSavedPreferences = preferences?.any { it.id == meal.id } == true
                            )
                        }
                        else -> meal
                    }
                }
            )
        }
    }
}
