/*
 * Groups notification token entries into one response object holding them as a list.
 */
package de.elridor.networking.models.notification

data class MobileNotificationTokenItemsResponse(
    val items: List<MobileNotificationTokenResponse>
)
