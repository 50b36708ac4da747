/*
 * Pairs a notification token string with its enabled flag.
 */
package de.elridor.networking.models.notification

data class MobileNotificationTokenResponse(
    val token: String,
    val isEnabled: Boolean
)
