package de.elridor.networking.models.auth

/**
 * This is the data class which is sent in a logout request
 *
 * @param mobileNotificationToken is mobile notification token
 */
data class LogoutUserRequest(
    val mobileNotificationToken: String
)
