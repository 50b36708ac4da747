package de.elridor.pushnotifications.model

import androidx.annotation.StringRes
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType

/**
 * A push settings row: with a type it is a check box for that configuration, without one a
 * section header. Rows are loading while the device token is not registered.
 */
data class IntegrationSetting(
    @StringRes val title: Int,
    val type: PushNotificationConfigurationType? = null,
    val enabled: Boolean? = null,
    val loading: Boolean = false,
    val dividerVisible: Boolean = true,
) {
    val labelRes: Int get() = title

    val checked: Boolean? get() = enabled
}
