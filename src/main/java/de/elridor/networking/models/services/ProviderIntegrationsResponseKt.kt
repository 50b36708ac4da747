/*
 * Flattens a provider integration response into a ProviderIntegration, keeping only the ids of the
 * nested provider and node.
 */
@file:JvmName("ProviderIntegrationsResponseKt")

package de.elridor.networking.models.services

fun ProviderIntegrationResponse.toProviderIntegration(): ProviderIntegration {
    return ProviderIntegration(
        id,
        serviceProvider.id,
        node.id,
        isEnabled,
        emailNotification,
        customerIdentification,
        contactPerson
    )
}
