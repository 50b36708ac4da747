package app.api

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import retrofit2.Call as b_2
import retrofit2.Response as s_2

interface MobileApiService {
    /**
     * Same route as refreshTokenSuspend; change both together when the path changes.
     */
    @o_2("/api/v3/users/refresh-token")
    fun refreshToken(
        @a_2 refreshTokenRequest: de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
    ): b_2<de.elridor.networking.models.auth.AuthJwtTokenResponse>

    @o_2("/api/v3/users/refresh-token")
    suspend fun refreshTokenSuspend(
        @a_2 refreshTokenRequest: de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
    ): s_2<de.elridor.networking.models.auth.AuthJwtTokenResponse>

    /**
     * Void response type means callers get only the outcome, never a body value.
     */
    @p_2("/api/v3/notifications/mobile/token/register")
    suspend fun registerFcmToken(
        @a_2 request: RegisterFcmTokenRequest
    ): s_2<Void>
}
