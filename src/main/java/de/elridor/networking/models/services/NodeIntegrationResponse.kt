/*
 * Response form of a node integration, using nested response types for the provider, node and
 * email notification settings.
 */
package de.elridor.networking.models.services

data class NodeIntegrationResponse(
    val id: Long,
    val serviceProvider: ServiceProviderResponse,
    val node: ServiceProviderNodeResponse,
    val isEnabled: Boolean,
    val customerIdentification: String,
    val contactPerson: String,
    val emailNotification: EmailNotificationsResponse
)
