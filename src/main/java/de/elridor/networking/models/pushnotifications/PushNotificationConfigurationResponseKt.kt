/*
 * Converts a response into the configuration model by parsing its type string into the enum;
 * valueOf throws IllegalArgumentException for any string that does not match a constant's name
 * exactly.
 */
@file:JvmName("PushNotificationConfigurationResponseKt")

package de.elridor.networking.models.pushnotifications

import de.elridor.networking.models.pushnotifications.model.PushNotificationConfiguration

fun PushNotificationConfigurationResponse.toPushNotification() =
    PushNotificationConfiguration(PushNotificationConfigurationType.valueOf(type), enabled)
