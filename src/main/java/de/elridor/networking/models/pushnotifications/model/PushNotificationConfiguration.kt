/*
 * Pairs a push notification type with its on/off state, and is Parcelable so it can be passed
 * between Android components.
 */
package de.elridor.networking.models.pushnotifications.model

import android.os.Parcelable
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushNotificationConfiguration(
    val type: PushNotificationConfigurationType,
    val enabled: Boolean,
) : Parcelable
