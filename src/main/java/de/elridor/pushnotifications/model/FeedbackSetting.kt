package de.elridor.pushnotifications.model

import androidx.annotation.StringRes
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType

/**
 * A push settings check box for one configuration type; loading while the device token is not
 * registered.
 */
data class FeedbackSetting(
    @StringRes val title: Int,
    val type: PushNotificationConfigurationType,
    val enabled: Boolean,
    val loading: Boolean = false,
    val dividerVisible: Boolean = true,
) {
    val labelRes: Int get() = title

    val checked: Boolean get() = enabled

    val status: PushNotificationConfigurationType get() = type
}
