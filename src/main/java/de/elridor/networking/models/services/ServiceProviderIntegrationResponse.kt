/*
 * Wire model for one provider integration: provider, node, enabled flag and optional counts.
 */
package de.elridor.networking.models.services

data class ServiceProviderIntegrationResponse(
    val id: Long,
    val serviceProvider: ServiceProviderResponse,
    val node: ServiceProviderNodeResponse,
    val isEnabled: Boolean,
    val counts: GenericServiceCounts?
)
