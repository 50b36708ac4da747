/*
 * Holds one notification category as a raw string, together with its enabled flag.
 */
package de.elridor.networking.models.pushnotifications

data class PushNotificationConfigurationResponse(
    val type: String,
    val enabled: Boolean,
)
