/*
 * Defines the closed set of week-order navigation targets, so a `when` over it can be exhaustive
 * without an else branch. Objects carry no data; each data class carries the service provider
 * integration plus either an order id or the order itself.
 */
package de.elridor.kitchen.weekorder

import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration

sealed class WeekOrderNavigation {
    object Home : WeekOrderNavigation()
    object Empty : WeekOrderNavigation()

    data class NavigateOverviewOrder(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val weekOrderId: Long,
    ) : WeekOrderNavigation()

    /**
     * Same id as the overview target, plus the resident whose order is opened.
     */
    data class NavigateResidentOrder(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val weekOrderId: Long,
        val resident: KitchenResident,
    ) : WeekOrderNavigation()

    data class NavigateSummaryOrder(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val weekOrder: KitchenDailyOrder,
    ) : WeekOrderNavigation()

    /**
     * Resident variant of the summary target, carrying the order object rather than an id.
     */
    data class NavigateSummaryOrderDetails(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val weekOrder: KitchenDailyOrder,
        val resident: KitchenResident
    ) : WeekOrderNavigation()
}
