/*
 * Turns the backend calls for login, external IP lookup, system configuration, logout and password
 * change into results the caller can branch on instead of exceptions. Each method makes one
 * request through the held BackendApi. All but getExternalIp map a 2xx status to
 * ApiOutcome.Success, and any other status, IOException or HttpException to ApiOutcome.Failure.
 * The class keeps no state besides the api reference.
 */
package app.network2

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.auth.AuthLoginRequest
import de.elridor.networking.models.auth.AuthLoginResponse
import de.elridor.networking.models.auth.LogoutUserRequest
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse
import de.elridor.networking.models.user.UserSystemConfigurationResponse
import de.elridor.networking.models.user.UserUpdatePasswordRequest
import retrofit2.HttpException
import java.io.IOException

class UserNetworkDataSource(
    private val backendApi: BackendApi
) {

    /**
     * Expects a body on every 2xx login response: a null body makes !! throw, and since only
     * IOException and HttpException are caught, that exception reaches the caller.
     */
    suspend fun login(request: AuthLoginRequest): ApiOutcome<AuthLoginResponse> {
        return try {
            val r = backendApi.authenticateUser(request)
            if (r.isSuccessful) {
                ApiOutcome.Success(
                    r.body()!!,
                )
            } else {
                // HttpException keeps the response, so the caller can read the status code from
                // the Failure.
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }

    /**
     * Returns the response body as a string, or null on an unsuccessful
     * response or a network or HTTP error.
     */
    suspend fun getExternalIp(): String? {
        // Every failure handled here becomes null, and so does a 2xx reply with no body, so a
        // caller cannot tell an error from an empty answer.
        return try {
            val r = backendApi.getExternalIp()
            if (r.isSuccessful) {
                r.body()
            } else {
                null
            }
        } catch (e: IOException) {
            null
        } catch (e: HttpException) {
            null
        }
    }

    /**
     * Fetches the user system configuration from the API.
     * Also filters service providers to only include Laundry, Generic, and Kitchen types.
     */
    suspend fun getSystemConfiguration(): ApiOutcome<UserSystemConfigurationResponse> {
        return try {
            val r = backendApi.getUserSystemConfiguration()
            if (r.isSuccessful) {
                // Providers whose type is not LAUNDRY, GENERIC or KITCHEN are dropped, so types
                // [LAUNDRY, PARKING, KITCHEN] keep two. When integrations or its list is null, the
                // copy gets a new integrations object whose list is null.
                val config: UserSystemConfigurationResponse = r.body()!!
                // Filter service providers to only include Laundry, Generic, and Kitchen types
                val filteredConfig = config.copy(
                    integrations = ServiceProviderIntegrationsResponse(
                        serviceProviders = config.integrations?.serviceProviders?.filter {
                            it.serviceProvider.serviceImplementationType in listOf("LAUNDRY", "GENERIC", "KITCHEN")}
                    )
                )
                ApiOutcome.Success(filteredConfig)
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }

    /**
     * Logs out the user at the backend.
     */
    suspend fun logout(request: LogoutUserRequest): ApiOutcome<Any> {
        return try {
            val r = backendApi.logoutUser(request)
            if (r.isSuccessful) {
                // The response body is ignored: Success wraps a bare Any(), so only the outcome
                // type tells the caller the logout went through.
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

    suspend fun updatePassword(request: UserUpdatePasswordRequest): ApiOutcome<Any> {
        return try {
            val r = backendApi.updatePassword(request)
            if (r.isSuccessful) {
                // Same mapping as logout: the reply body is discarded and Success carries no data.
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
