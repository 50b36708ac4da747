package de.elridor.pushnotifications.model

/**
 * The first row of the push settings: the switch for push notifications as a whole, on while the
 * device token is registered.
 */
data class ToggleSetting(
    val checked: Boolean,
    val promptShown: Boolean,
    val dividerVisible: Boolean = true,
)
