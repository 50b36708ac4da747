/*
 * Loads one resident's meal plan and daily order for a single date and merges them into the screen
 * state. refresh runs as an Orbit intent: it takes the first plan and first order for that date,
 * trims the plan down to what the resident ordered, copies the ordered counts in, and reduces the
 * result into the container state.
 */
package app.kitchen.plan

import app.api2.KitchenRepository
import app.resources.BaseViewModel
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class KitchenOrderSummaryDeadlineViewModel(
  private val repository: KitchenRepository,
  private val integration: KitchenServiceProviderIntegration,
  private val resident: KitchenResident,
  private val date: LocalDate,
) : BaseViewModel(), ContainerHost<KitchenOrderSummaryDeadlineState, Nothing> {
  /**
   * The state starts from resident and date alone; orders are supplied later by refresh.
   */
  override val container = container<KitchenOrderSummaryDeadlineState, Nothing>(KitchenOrderSummaryDeadlineState(resident, date))

  fun refresh() = intent {
    val plan =
      repository.getMealPlans(integration.activeKitchen.id, date, date, false).firstOrNull()

    val order =
      repository
        .getDailyOrders(integration.activeKitchen.id, null, date, date, resident.id)
        .firstOrNull()

    // Keep only the categories and items the resident ordered, carrying over the ordered counts.
    val meals =
      plan?.meals?.map { meal ->
        val isEmpty = meal.categories.isEmpty()

        // A category stays only if the order's matching meal has that category with at least one
        // item counted above zero.
        val clearedCategories =
          meal.categories
            .filter {
              order
                ?.meals
                ?.firstOrNull { m -> m.id == meal.id }
                ?.categories
                ?.firstOrNull { cat -> cat.id == it.id }
                ?.items
                ?.any { it.count > 0 } == true
            }
            .map { category ->
              val items =
                category.items
                  .filter {
                    // first throws if no meal matches, but this runs only for categories that
                    // passed the filter above, which required that meal.
                    val count =
                      order
                        ?.meals
                        ?.first { m -> m.id == meal.id }
                        ?.categories
                        ?.firstOrNull { cat -> cat.id == category.id }
                        ?.items
                        ?.firstOrNull { item -> item.id == it.id }
                        ?.count
                    (count)?.let { count -> count > 0 } == true
                  }
                  .map {
                    val item =
                      order
                        ?.meals
                        ?.first { m -> m.id == meal.id }
                        ?.categories
                        ?.first { cat -> cat.id == category.id }
                        ?.items
                        ?.first { item -> item.id == it.id }
                    // For example, an ordered count of 2 replaces the plan item's count with 2.
                    it.copy(count = item?.count ?: -1)
                  }
              category.copy(items = items)
            }

        // noMeal is taken from the plan's categories before filtering, so trimming everything away
        // does not set it.
        meal.copy(categories = clearedCategories, noMeal = isEmpty)
      }

    // Falls back to the order's own meals when there is no plan, and to an empty list when there
    // is neither.
    reduce { state.copy(orders = meals ?: order?.meals ?: emptyList()) }
  }
}
