/*
 * Wrapper for a list of provider integrations; the list may be null.
 */
package de.elridor.networking.models.services

data class ServiceProviderIntegrationsResponse(
    var serviceProviders: List<ServiceProviderIntegrationResponse>?
)
