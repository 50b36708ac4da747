/*
 * Converts an integration response into the app model; provider and node go through their own
 * converters, while the other fields pass unchanged.
 */
package de.elridor.networking.models.services

fun ServiceProviderIntegrationResponse.toServiceProviderIntegration(): ServiceProviderIntegration {
    return ServiceProviderIntegration(
        id = id,
        serviceProvider = serviceProvider.toServiceProvider(),
        serviceProviderNode = node.toServiceProviderNode(),
        isEnabled = isEnabled,
        counts = counts
    )
}
