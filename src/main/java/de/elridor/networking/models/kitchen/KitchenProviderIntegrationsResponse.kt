/*
 * Holds a list of kitchen provider integration responses as one payload.
 */
package de.elridor.networking.models.kitchen

data class KitchenProviderIntegrationsResponse(
    val items: List<KitchenProviderIntegrationResponse>
)
