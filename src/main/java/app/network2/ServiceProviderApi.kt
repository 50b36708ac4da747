package app.network2

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.services.ServiceProvidersIntegrationResponse
import retrofit2.HttpException
import java.io.IOException

class ServiceProviderApi(
    private val backendApi: BackendApi
) {

    /**
     * Fetches service providers from the API and filters them to only include
     * Laundry, Generic, and Kitchen service providers.
     */
    suspend fun fetchServiceProviders(): ApiOutcome<ServiceProvidersIntegrationResponse> {
        return try {
            val r = backendApi.getServiceProvidersIntegrations()
            if (r.isSuccessful) {
                val body = r.body()
                // Filter to only include Laundry, Generic, and Kitchen service providers
                val filteredItems = body?.items?.filter {
                    // Matching is exact and case-sensitive; any other type, such as lowercase
                    // "laundry", is dropped.
                    it.serviceProvider.serviceImplementationType in listOf("LAUNDRY", "GENERIC", "KITCHEN")
                } ?: emptyList()
                ApiOutcome.Success(
                    ServiceProvidersIntegrationResponse(items = filteredItems)
                )
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            // Only IOException and HttpException are caught; other exceptions reach the caller.
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }
}
