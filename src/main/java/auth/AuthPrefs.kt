package auth

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest
import retrofit2.HttpException
import java.io.IOException

/**
 * Video-call network data source: reports what happened to a call (POST /call/video/action).
 */
class AuthPrefs(
    private val backendApi: BackendApi
) {

    suspend fun registerVideoCall(request: RegisterVideoCallActionRequest): ApiOutcome<Any> {
        return try {
            val r = backendApi.registerVideoCallAction(request)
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
