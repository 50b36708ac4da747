/*
 * Holds one integration as received, with the provider and node as nested response objects rather
 * than ids.
 */
package de.elridor.networking.models.services

data class ProviderIntegrationResponse(
    val id: Long,
    val serviceProvider: ServiceProviderResponse,
    val node: LocationNodeResponse,
    val isEnabled: Boolean,
    val emailNotification: EmailNotifications,
    val customerIdentification: String?,
    val contactPerson: String?
)
