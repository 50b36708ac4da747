/*
 * Lists the two notification channels, SMS and EMAIL, used by ReInviteJson.
 */
package de.elridor.networking.models

enum class NotificationType {
    SMS,
    EMAIL
}
