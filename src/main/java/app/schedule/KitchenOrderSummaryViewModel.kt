/*
 * Drives the kitchen order summary screen through an Orbit container whose state starts with the
 * integration and date. loadResidents fetches the residents once into a private cache. Both
 * loadResidents and search rebuild the grouped map from that cache, so searching filters without
 * fetching again.
 */
package app.schedule

import app.api2.KitchenRepository
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.intent as reduceFlow
import app.resources.BaseViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import node.NodeItem
import java.time.LocalDate
import java.util.Locale

class KitchenOrderSummaryViewModel(
    private val kitchenRepository: KitchenRepository,
    private val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    private val date: LocalDate
) : BaseViewModel(), ContainerHost<KitchenOrderSummaryState, Nothing> {

    override val container: Container<KitchenOrderSummaryState, Nothing> =
        container(KitchenOrderSummaryState(kitchenServiceProviderIntegration, date))

    /**
     * Holds the unfiltered result of the last load. It is empty until loadResidents has run, so a
     * search before then yields an empty map.
     */
    private var residents = listOf<KitchenResident>()

    // Residents without a node are grouped under a placeholder node with id -1
    private fun filterResidents(query: String) = if (query.isBlank()) {
        residents
    } else {
        residents.filter {
            // Case-insensitive substring match: query "ann" matches "Anna Berg". A blank query
            // skips filtering and keeps all residents.
            it.fullName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT), false)
        }
    }.groupBy {
        it.node ?: NodeItem(id = -1L, name = "")
    }

    fun loadResidents() = reduceFlow {
        residents = kitchenRepository.getResidentsForDate(kitchenServiceProviderIntegration.activeKitchen.id, kitchenServiceProviderIntegration.node.id, date)
        // Filters with the query already in state, so a search entered before loading finishes
        // still applies.
        reduce {
            state.copy(residents = filterResidents(state.searchQuery))
        }
    }

    fun search(query: String) = reduceFlow {
        reduce {
            state.copy(residents = filterResidents(query), searchQuery = query)
        }
    }
}
