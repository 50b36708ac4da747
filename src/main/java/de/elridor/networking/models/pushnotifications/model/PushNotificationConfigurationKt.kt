/*
 * Converts a push notification setting into the request object, copying its type and enabled flag
 * unchanged.
 */
@file:JvmName("PushNotificationConfigurationKt")

package de.elridor.networking.models.pushnotifications.model

import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationTypeRequest

fun PushNotificationConfiguration.toPushNotificationConfigurationRequest(): PushNotificationConfigurationTypeRequest =
    PushNotificationConfigurationTypeRequest(type, enabled)
