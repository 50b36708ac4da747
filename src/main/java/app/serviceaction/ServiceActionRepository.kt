/*
 * Fetches the pharmacy provider integration record for one action id from BackendApi and wraps the
 * outcome in ApiState: the body on a 2xx response, which may itself be null, an HttpException
 * built from the response otherwise, or any exception the call throws.
 */
package app.serviceaction

import app.api.BackendApi
import auth.repository.ApiState
import de.elridor.networking.models.genericservice.GenericServicePharmacyProviderIntegrationResponse
import retrofit2.HttpException

class ServiceActionRepository (private val api: BackendApi) {

    suspend fun fetchServiceAction(actionId: Long): ApiState<GenericServicePharmacyProviderIntegrationResponse?> {
        return try {
            val response = api.getGenericPharmacyProviderIntegration(actionId)
            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
    }
}
