/*
 * Copies both response fields unchanged into a parcelable EmailNotifications, and JvmName sets the
 * class name Java callers see.
 */
@file:JvmName("EmailNotificationsResponseKt")

package de.elridor.networking.models.services

fun  EmailNotificationsResponse.toEmailNotifications(): EmailNotifications {
    return EmailNotifications(
        this.isRequired,
        this.recipient
    )
}
