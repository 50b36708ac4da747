package de.elridor.networking.models

/**
 * Represents the request data when pushing a new FCM token to the backend.
 *
 * @property token The registration token.
 */
data class FcmTokenRequest(val token: String)
