/*
 * Loads a kitchen's past daily orders for a fixed date range, optionally for one resident, and
 * exposes them as weeks keyed by Monday. Creating the container runs buildOrdersFlow, which
 * fetches, deduplicates, groups and pads the orders before reducing them into
 * KitchenPastOrdersState. updateOrder only posts navigation side effects and picks the target by
 * whether a resident was supplied.
 */
package de.elridor.kitchen.pastorders

import de.elridor.kitchen.pastorders.KitchenPastOrdersSideEffect as PastOrdersSideEffect
import app.resources.BaseViewModel
import app.utils.rangeTo
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale
import app.kitchen.orders.KitchenPastOrdersState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository

class PastOrdersViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val resident: KitchenResident?,
) : BaseViewModel(),
    ContainerHost<KitchenPastOrdersState, PastOrdersSideEffect> {

    /**
     * Until buildOrdersFlow reduces, state stays the default KitchenPastOrdersState.
     */
    override val container: Container<KitchenPastOrdersState, PastOrdersSideEffect> =
        container(KitchenPastOrdersState()) { buildOrdersFlow() }

    // region Data fetching
    private fun buildOrdersFlow() = intent {
        // UK week fields start on Monday, so setting dayOfWeek to 1 moves a date back to its
        // week's Monday. A Sunday order maps to the Monday six days earlier.
        val weekFields = WeekFields.of(Locale.UK)
        // distinctBy keeps only the first order returned for each date, so later duplicates never
        // reach grouping.
        kitchenRepository.getDailyOrders(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            nodeIds = listOf(kitchenServiceProviderIntegration.node.id),
            startDate = startDate,
            endDate = endDate,
            residentId = resident?.id
        )
            .distinctBy(KitchenDailyOrder::date)
            // Group by the Monday of each week and fill every day of that week,
            // using an inactive placeholder where no order exists
            .groupBy(
                keySelector = { it.date.with(weekFields.dayOfWeek(), 1) }
            ).mapValues { (monday, orders) ->
                monday.rangeTo(monday.plusDays(6))
                    .map { date ->
                        val current = orders.firstOrNull { dailyOrder ->
                            dailyOrder.date == date
                        }
                        // This mutates the fetched objects in place. A week with orders on Tuesday
                        // and Thursday yields seven entries: two active originals and five
                        // inactive placeholders, each with its epoch day as id.
                        current?.isActive = true
                        current ?: KitchenDailyOrder(
                            date.toEpochDay(),
                            null,
                            null,
                            date,
                            emptyList(),
                            false
                        )
                    }
            }
            .let { orders -> reduce { state.copy(dailyOrders = orders.toSortedMap()) } }
    }
    //endregion

    //region Order update
    fun updateOrder(order: KitchenDailyOrder) = intent {
        if (resident == null) {
            // Without a resident, only the order is passed on.
            postSideEffect(PastOrdersSideEffect.NavigateOrderSummary(order))
        } else {
            // A new KitchenResident copying the five fields is sent. The smart cast holds because
            // resident is a private val.
            postSideEffect(
                PastOrdersSideEffect.NavigateOrderSummaryDetails(
                    order,
                    KitchenResident(
                        id = resident.id,
                        fullName = resident.fullName,
                        imageUrl = resident.imageUrl,
                        node = resident.node,
                        note = resident.note
                    )
                )
            )
        }
    }
    //endregion
}
