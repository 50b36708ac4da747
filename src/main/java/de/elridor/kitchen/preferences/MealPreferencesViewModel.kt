/*
 * Shows a resident's saved meal preferences for the active kitchen as Orbit state made of
 * KitchenMeal entries. Loading fetches preferences from the repository, keeps the raw result in a
 * private cache, and rebuilds the displayed list from that cache. Toggling no-meal and changing
 * counts touch state only, comparing against the cache to decide whether saving is enabled. Saving
 * sends one meal, refreshes the cache from the response, and then either rebuilds state or posts
 * Finish.
 */
package de.elridor.kitchen.preferences

import app.resources.BaseViewModel
import de.elridor.networking.models.kitchen.model.KitchenMeal
import de.elridor.networking.models.kitchen.model.KitchenMealCategory
import de.elridor.networking.models.kitchen.model.KitchenMealItem
import de.elridor.networking.models.kitchen.model.KitchenMealPreferences
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.kitchen.KitchenPreferencesState
import auth.repository.ApiState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository

class MealPreferencesViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val resident: KitchenResident,
) : BaseViewModel(), ContainerHost<KitchenPreferencesState, KitchenPreferencesSideEffect> {
    /**
     * Last preferences from the server; null until loadPreferences or a successful updateMeal sets
     * it, and the baseline isMealChanged compares edits against.
     */
    private var mealPreferences: List<KitchenMealPreferences>? = null

    override val container: Container<KitchenPreferencesState, KitchenPreferencesSideEffect> = container(
        initialState = KitchenPreferencesState(),
    )

    /**
     * Keeps only items with a positive count and categories that still have one; e.g. a meal whose
     * category holds counts 0 and 2 keeps only the item with 2, while a meal with every count 0
     * gets no categories and noMeal true.
     */
    private fun buildMealsFromPreferences(): List<KitchenMeal> {
        val preferences = mealPreferences ?: return emptyList()
        return preferences.map { meal ->
            val categoriesWithItems = meal.categories.filter { category ->
                category.items.any { it.count > 0 }
            }
            KitchenMeal(
                id = meal.id,
                meal = meal.mealName,
                categories = categoriesWithItems.map { category ->
                    KitchenMealCategory(
                        id = category.id,
                        category = category.categoryName,
                        items = category.items
                            .filter { it.count > 0 }
                            .map { KitchenMealItem(id = it.id, item = it.itemName, count = it.count) }
                    )
                },
                noMeal = categoriesWithItems.isEmpty()
            )
        }
    }

    /**
     * Rebuilds state from the cache without a network call, so unsaved edits in state are
     * discarded.
     */
    fun loadMeals() = intent(registerIdling = false) {
        reduce { state.copy(preferences = buildMealsFromPreferences()) }
    }

    /**
     * The matching entry is replaced by the passed meal, so any other fields in that argument also
     * land in state.
     */
    fun disableMeal(meal: KitchenMeal) = intent(registerIdling = false) {
        val meals = state.preferences.map {
            if (it.id == meal.id) meal.copy(isEdit = true)
            else it
        }
        reduce { state.copy(preferences = meals) }
    }

    fun loadPreferences() = intent(registerIdling = false) {
        val prefs = kitchenRepository.getResidentPreferences(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            residentId = resident.id
        )
        // A null response clears the cache, so the list shown becomes empty.
        mealPreferences = prefs?.meals

        val meals = buildMealsFromPreferences()
        reduce { state.copy(preferences = meals) }
    }

    private fun isMealChanged(meal: KitchenMeal): Boolean {
        // A meal with no categories counts as changed only while noMeal is false.
        if (meal.categories.isEmpty()) {
            return !meal.noMeal
        }

        // Only counts of items found in the cache are compared; items, categories or meals absent
        // from it never count as a change.
        val originalMeal = mealPreferences?.find { m -> m.id == meal.id }
        meal.categories.forEach { category ->
            val originalCategory = originalMeal?.categories?.find { it.id == category.id }
            category.items.forEach { item ->
                val originalItem = originalCategory?.items?.find { it.id == item.id }
                if (originalItem != null && originalItem.count != item.count) {
                    return true
                }
            }
        }
        return false
    }

    fun updateMeal(meal: KitchenMeal) = intent(registerIdling = false) {
        // True when every item count is zero, and also when the meal has no items at all.
        val countItems = meal.categories.flatMap { it.items }.all { it.count == 0 }
        val preferences = kitchenRepository.saveMealPreferences(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            residentId = resident.id,
            meal = if (countItems) {
                // An all-zero meal is sent with no categories.
                meal.copy(categories = listOf())
            } else {
                meal
            }
        )
        if (preferences is ApiState.Success) {
            mealPreferences = preferences.data?.meals
            // A null or empty saved list ends the screen through Finish instead of showing an
            // empty list.
            if (mealPreferences.isNullOrEmpty()) {
                postSideEffect(KitchenPreferencesSideEffect.Finish)
            } else {
                reduce { state.copy(preferences = buildMealsFromPreferences()) }
            }
        } else if (preferences is ApiState.Error) {
            // On error the meal stays in edit mode with saving enabled so it can be retried; other
            // ApiState results leave state as it is.
            val meals = state.preferences.map { m ->
                if (m.id == meal.id) m.copy(isEdit = true, savePreferencesEnabled = true)
                else m
            }
            reduce { state.copy(preferences = meals) }
        }
    }

    fun toggleNoMeal(meal: KitchenMeal) = intent(registerIdling = false) {
        val meals = state.preferences.map {
            if (it.id == meal.id) {
                // Flips noMeal on the passed meal rather than the state copy, then recomputes
                // savePreferencesEnabled and clears preferencesSaved.
                val newMeal = meal.copy(
                    noMeal = !meal.noMeal
                )
                newMeal.copy(savePreferencesEnabled = isMealChanged(newMeal), preferencesSaved = false)
            } else it
        }
        reduce { state.copy(preferences = meals) }
    }

    fun updateItemCount(
        oldMeal: KitchenMeal,
        oldCategory: KitchenMealCategory,
        oldItem: KitchenMealItem,
        count: Int
    ) = intent(registerIdling = false) {
        // Replaces one count, matched by meal, category and item ids; the count is not
        // range-checked here.
        val meals = state.preferences.map { meal ->
            if (oldMeal.id == meal.id) {
                val newMeal = meal.copy(categories = meal.categories.map { category ->
                    if (oldCategory.id == category.id) {
                        category.copy(items = category.items.map { item ->
                            if (oldItem.id == item.id) {
                                item.copy(count = count)
                            } else item
                        })
                    } else category
                })
                newMeal.copy(savePreferencesEnabled = isMealChanged(newMeal), preferencesSaved = false)
            } else meal
        }
        reduce { state.copy(preferences = meals) }
    }


}
