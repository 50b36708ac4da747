/*
 * Converts a kitchen provider integration response into the domain integration. It copies the id
 * and flags as received and passes the provider, the node and each kitchen to their own
 * converters.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.networking.models.services.toServiceProviderNode
import de.elridor.networking.models.services.toServiceProvider

/**
 * Maps the integration response to the domain model. Kitchens keep their received order.
 */
fun KitchenProviderIntegrationResponse.toKitchenProviderIntegration(): KitchenServiceProviderIntegration {
    // map keeps every entry, so an empty kitchen list stays empty.
    return KitchenServiceProviderIntegration(
        id = id,
        serviceProvider = serviceProvider.toServiceProvider(),
        node = node.toServiceProviderNode(),
        isEnabled = isEnabled,
        kitchens = kitchens.map { it.toKitchen() },
        isRelativeOrderingEnabled = isRelativeOrderingEnabled,
    )
}
