/*
 * Identifies a service provider integration by its own id together with a node id.
 */
package de.elridor.networking.models.genericservice

data class ServiceProviderIntegrationId(
    val id: Long,
    val nodeId: Long,
)
