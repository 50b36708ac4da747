/*
 * Pairs one notification category with whether it should be enabled.
 */
package de.elridor.networking.models.pushnotifications

data class PushNotificationConfigurationTypeRequest(
    val type: PushNotificationConfigurationType,
    val enabled: Boolean,
)
