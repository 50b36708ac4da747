/*
 * Side effects that the order overview view model posts; its one case carries what the special
 * request screen needs, including whether the deadline has passed.
 */
package de.elridor.kitchen.overvieworder

import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration

sealed class NavigateSpecialRequest {
    data class NavigateSpecialRequestMessage(
        val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
        val weekOrderId: Long,
        val isDeadlineOverdue: Boolean
    ) : NavigateSpecialRequest()
}
