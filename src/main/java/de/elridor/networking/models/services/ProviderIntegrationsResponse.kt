/*
 * Wraps the list of provider integrations returned in one response.
 */
package de.elridor.networking.models.services

data class ProviderIntegrationsResponse(
    val items: List<ProviderIntegrationResponse>
)
