/*
 * Loads one resident's meal plan and daily order for a single date and publishes a summary of what
 * was ordered through an Orbit container that emits no side effects. The state starts with the
 * resident, the date and the repository's permission to save daily orders. loadOrders fetches the
 * first plan and first order for that date in the active kitchen, trims the plan to the ordered
 * items and reduces the result into state.
 */
package app.kitchen.summary

import app.api2.KitchenRepository
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.resources.BaseViewModel
import java.time.LocalDate
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class KitchenOrderSummaryDetailsViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val resident: KitchenResident,
    private val date: LocalDate
) : BaseViewModel(), ContainerHost<KitchenOrderSummaryDetailsState, Nothing> {

    /**
     * The create-order permission is read once, when the container is built, and is not refreshed
     * by loadOrders.
     */
    override val container = container<KitchenOrderSummaryDetailsState, Nothing>(
        KitchenOrderSummaryDetailsState(
            resident = resident,
            date = date,
            hasCreateOrderPermission = kitchenRepository.canSaveDailyOrders()
        )
    )

    /**
     * Returns the intent's Job so a caller can wait for or cancel the load.
     */
    fun loadOrders(): Job {
        return intent {
            // Start and end are both the summary date, so only that day is requested, and only the
            // first returned plan is used.
            val plan = kitchenRepository.getMealPlans(
                kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
                startDate = date,
                endDate = date,
                false
            ).firstOrNull()

            val order = kitchenRepository.getDailyOrders(
                kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
                startDate = date,
                endDate = date,
                residentId = resident.id
            ).firstOrNull()

            // Reduce the plan to the categories and items the resident ordered, carrying over the ordered counts
            val clearedOrders = plan?.meals?.map { meal ->
                val isEmpty = meal.categories.isEmpty()

                // A category survives only if the order holds the same meal and category with at
                // least one item count above zero; with counts 0 and 2, it stays and keeps just
                // the item with 2.
                val clearedCategories = meal.categories
                    .filter { category ->
                        order?.meals?.find { it.id == meal.id }?.categories?.find { it.id == category.id }
                            ?.items?.any { it.count > 0 } == true
                    }
                    .map { category ->
                        val clearedItems = category.items.filter { item ->
                            val foundItem =
                                order?.meals?.first { it.id == meal.id }?.categories?.find { it.id == category.id }?.items?.find { it.id == item.id }
                            foundItem != null && foundItem.count > 0
                        }.map { item ->
                            val foundItem =
                                order?.meals?.first { it.id == meal.id }?.categories?.first { it.id == category.id }?.items?.first { it.id == item.id }
                            // Items here passed the filter above, so the ordered count replaces
                            // the plan's count.
                            item.copy(count = foundItem?.count ?: -1)
                        }

                        category.copy(
                            items = clearedItems
                        )
                    }

                // noMeal reflects whether the plan meal had no categories before filtering, not
                // after.
                meal.copy(
                    categories = clearedCategories,
                    noMeal = isEmpty
                )
            }

            // Without a plan, the order's own meals are shown; without either, the list is empty.
            reduce { state.copy(orders = clearedOrders ?: order?.meals ?: listOf()) }
        }
    }
}
