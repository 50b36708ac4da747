/*
 * Wire model holding a non-null list of provider integrations.
 */
package de.elridor.networking.models.services

data class ServiceProvidersIntegrationResponse(
    val items: List<ServiceProviderIntegrationResponse>
)
