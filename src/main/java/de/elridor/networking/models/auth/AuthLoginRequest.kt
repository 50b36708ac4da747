package de.elridor.networking.models.auth

/**
 * These are the values we need to send server in login request
 *
 * @param username is the login name
 * @param password is password string
 * @param isCognito is boolean that says, if login is from cognito or not
 */
data class AuthLoginRequest(
    val username: String,
    var password: String? = null,
    var mobileNotification: RegisterDeviceTokenRequest? = null,
    val isCognito: Boolean = true
)
