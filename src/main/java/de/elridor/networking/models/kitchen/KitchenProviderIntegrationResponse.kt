/*
 * Immutable response tying one service provider and one provider node to a list of kitchens, plus
 * flags for enabled state and relative ordering.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.services.ServiceProviderNodeResponse
import de.elridor.networking.models.services.ServiceProviderResponse

data class KitchenProviderIntegrationResponse(
    val id: Long,
    val serviceProvider: ServiceProviderResponse,
    val node: ServiceProviderNodeResponse,
    val isEnabled: Boolean,
    val kitchens: List<KitchenServiceProviderResponse>,
    val isRelativeOrderingEnabled: Boolean
)
