package de.elridor.networking.models.auth

/**
 * This is the request which registers a device token for notifications
 *
 * @param token is notification token for sending notifications to user's phone
 * @param platform is the device platform, "ANDROID" by default
 * @param languageId is id of the selected language
 */
data class RegisterDeviceTokenRequest(
    val token: String,
    val languageId: Int,
    val platform: String = "ANDROID"
)
