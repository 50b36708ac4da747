/*
 * Retrofit declarations for the mobile API: refreshing the JWT with a refresh token, either as a
 * Call or as a suspend function returning a Response, and registering the device's FCM token with
 * a PUT.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import retrofit2.Call
import retrofit2.Response

interface MobileApiService {
    @POST("/api/v3/users/refresh-token")
    fun refreshToken(
        @Body refreshTokenRequest: de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
    ): Call<de.elridor.networking.models.auth.AuthJwtTokenResponse>

    @POST("/api/v3/users/refresh-token")
    suspend fun refreshTokenSuspend(
        @Body refreshTokenRequest: de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
    ): Response<de.elridor.networking.models.auth.AuthJwtTokenResponse>

    /**
     * Response<Void> carries only the status and headers, since no body is read.
     */
    @PUT("/api/v3/notifications/mobile/token/register")
    suspend fun registerFcmToken(
        @Body request: RegisterFcmTokenRequest
    ): Response<Void>
}
