/*
 * Pairs a token with per-category enabled flags to configure push notifications.
 */
package de.elridor.networking.models.pushnotifications

data class PushNotificationConfigurationRequest(
    val token: String,
    val configurations: List<PushNotificationConfigurationTypeRequest>,
)
