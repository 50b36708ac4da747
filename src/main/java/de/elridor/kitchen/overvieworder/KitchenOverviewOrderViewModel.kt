/*
 * Orbit MVI view model for one week order. It keeps residents grouped by node, the week dates,
 * order counts, a special request message and a search query in its state, and it posts
 * NavigateSpecialRequest side effects. loadOrderData fetches the week order and the resident
 * counts from the repository, caches the residents and reduces them into state. searchResidents
 * filters only that cache. Call loadOrderData first: the cache starts empty, and
 * updateDeadlineState depends on the weekStartDate that loading sets.
 */
package de.elridor.kitchen.overvieworder

import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import node.NodeItem
import kitchen.overview.KitchenOverviewOrderState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import app.api2.KitchenRepository
import app.resources.BaseViewModel
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class KitchenOverviewOrderViewModel(
        private val kitchenRepository: KitchenRepository,
        private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        private val weekOrderId: Long
) : BaseViewModel(), ContainerHost<KitchenOverviewOrderState, NavigateSpecialRequest> {
    override val container: Container<KitchenOverviewOrderState, NavigateSpecialRequest> = container(
        KitchenOverviewOrderState(
            kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
            weekOrderId = weekOrderId
        ),
    )
    /**
     * Cache that searches filter without another repository call. It stays empty until
     * loadOrderData succeeds, so an earlier search gives an empty map.
     */
    private var allResidents = listOf<KitchenResident>()


    /**
     * A blank query, meaning empty or whitespace only, keeps every resident. Other queries match
     * case-insensitively as a substring of fullName; for example, "ann" matches "Anna Berg".
     * groupBy keeps the order in which each node is first seen.
     */
    private fun filterAndGroupResidents(query: String): Map<NodeItem, List<KitchenResident>> {
        val filteredResidents = if (query.isBlank()) {
            allResidents
        } else {
            allResidents.filter {
                it.fullName.lowercase().contains(query.lowercase())
            }
        }

        // Residents without a node are collected under a placeholder node
        return filteredResidents.groupBy { resident ->
            resident.node ?: NodeItem(
                id = -1L,
                name = ""
            )
        }
    }

    /**
     * The two repository calls run one after the other. weekOrder may be null, and then the dates
     * and the message become null.
     */
    fun loadOrderData() = intent {
        val weekOrder = kitchenRepository.getWeekOrder(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            weeklyOrderId = weekOrderId
        )

        allResidents = kitchenRepository.getWeeklyResidentCounts(
            kitchenId = kitchenServiceProviderIntegration.activeKitchen.id,
            nodeId = kitchenServiceProviderIntegration.node.id,
            weekOrderId = weekOrderId,
        )

        reduce {
            // Reuses the current search query, so an active filter survives a reload.
            val groupedResidents = filterAndGroupResidents(state.searchQuery)
            val startDate = weekOrder?.activeFrom
            val endDate = weekOrder?.activeTo
            // A count of 7 means an order for every day of the week
            val completeOrders = allResidents.map { it.count }.count { count ->
                count == 7
            }

            // Counts above 7 fall into neither total; for example, counts [7, 3, 0, 8] give 1
            // complete and 2 incomplete.
            val incompleteOrders = allResidents.map { it.count }.count { count ->
                count < 7
            }

            state.copy(
                residents = groupedResidents,
                weekStartDate = startDate,
                weekEndDate = endDate,
                completeOrders = completeOrders,
                incompleteOrders = incompleteOrders,
                message = weekOrder?.specialRequestMessage
            )

        }
    }

    /**
     * Leaves the state unchanged and only posts a navigation side effect that carries whether the
     * deadline has passed.
     */
    fun updateDeadlineState() = intent {
        val state = this.state
        val weekStartDate = state.weekStartDate
        // This is false when there is no week start date yet or the active kitchen has no order
        // deadline.
        val deadlineIsOverdue = weekStartDate?.let { startDate ->
            state.kitchenServiceProviderIntegration.activeKitchen.orderDeadline?.isOverdue(startDate) ?: false
        } ?: false

        postSideEffect(
                NavigateSpecialRequest.NavigateSpecialRequestMessage(
                        kitchenServiceProviderIntegration = kitchenServiceProviderIntegration,
                        weekOrderId = weekOrderId,
                        isDeadlineOverdue = deadlineIsOverdue
                )
        )
    }

    /**
     * Stores the raw query so later reloads reapply it, and filters the cached residents
     * synchronously.
     */
    fun searchResidents(query: String) = intent {
        reduce {
            state.copy(
                residents = filterAndGroupResidents(query),
                searchQuery = query
            )
        }
    }

}
