package de.elridor.networking.models.auth

/**
 * These are the values we need to send in a refresh request
 *
 * @param accessToken is jwt expired access token
 * @param refreshToken is long lived token for refreshing
 */
data class AuthJwtTokenRefreshRequest(
    val accessToken: String,
    val refreshToken: String
)
