package de.elridor.networking.models.auth

/**
 * This is a data class which is used for parsing response from login
 * api call of type jwt
 *
 * @param accessToken is jwt access token
 * @param refreshToken is long lived token which is used
 *                     for refreshing jwt when it's expired
 * @param tokenType is type of token that is returned
 */
data class AuthJwtTokenResponse(
    val accessToken: String,
    val refreshToken: String?,
    val tokenType: String
)
