/*
 * One-off navigation events the past-orders view model sends to the fragment: open the summary for
 * a day's order, or open its details for a given resident.
 */
package de.elridor.kitchen.pastorders

import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident

sealed class KitchenPastOrdersSideEffect {
    data class NavigateOrderSummary(val order: KitchenDailyOrder) : KitchenPastOrdersSideEffect()

    data class NavigateOrderSummaryDetails(val order: KitchenDailyOrder, val resident: KitchenResident) :
            KitchenPastOrdersSideEffect()
}
