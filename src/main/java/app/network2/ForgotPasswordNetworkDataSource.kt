package app.network2

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.user.ResetPasswordRequest
import retrofit2.HttpException
import java.io.IOException

class ForgotPasswordNetworkDataSource(
    private val backendApi: BackendApi
) {

    /**
     * Sets a new password with the token of a forgot-password link
     * (POST /external/forgot-password/{token}).
     */
    suspend fun resetPassword(request: ResetPasswordRequest, token: String): ApiOutcome<Any> {
        return try {
            val r = backendApi.resetPassword(request, token)
            if (r.isSuccessful) {
                // Only the status matters; Success carries a placeholder value.
                ApiOutcome.Success(Any())
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }
}
