/*
 * Converts a NodeIntegrationResponse into a NodeIntegration, passing plain fields through and
 * converting the provider, node and email settings with their own extension functions.
 */
@file:JvmName("NodeIntegrationResponseKt")

package de.elridor.networking.models.services

fun NodeIntegrationResponse.toNodeIntegration(): NodeIntegration {
    return NodeIntegration(
        id,
        serviceProvider.toServiceProvider(),
        node.toServiceProviderNode(),
        isEnabled,
        customerIdentification,
        contactPerson,
        emailNotification.toEmailNotifications()
    )
}
