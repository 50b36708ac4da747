/*
 * Mirror of EmailNotifications without Parcelable; toEmailNotifications converts it field by
 * field.
 */
package de.elridor.networking.models.services

data class EmailNotificationsResponse(
    val isRequired: Boolean,
    val recipient: String?
)
