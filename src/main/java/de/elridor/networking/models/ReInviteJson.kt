/*
 * Holds the notification channels, SMS and/or EMAIL, for a re-invite.
 */
package de.elridor.networking.models

data class ReInviteJson(
    val notificationTypes: List<NotificationType>
)
