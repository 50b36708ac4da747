/*
 * Wraps the list of node integrations returned in one response.
 */
package de.elridor.networking.models.services

data class NodeIntegrationsResponse(
    val items: List<NodeIntegrationResponse>
)
