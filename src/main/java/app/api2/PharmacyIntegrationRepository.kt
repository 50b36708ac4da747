/*
 * Fetches a service action by id and converts a successful payload into a pharmacy provider
 * integration. It returns null for any non-Success state. The remaining methods each return a
 * single value read from the app preferences.
 */
package app.api2

import auth.repository.ApiState
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.genericservice.GenericServicePharmacyProviderIntegration
import de.elridor.networking.models.genericservice.toGenericServicePharmacyProviderIntegration
import kotlinx.coroutines.coroutineScope
import app.serviceaction.ServiceActionRepository

class PharmacyIntegrationRepository(
  private val genericNetworkDataSource: ServiceActionRepository,
  private val preferenceHelper: AppPreferences,
) {

  suspend fun fetchPharmacyIntegration(serviceActionId: Long): GenericServicePharmacyProviderIntegration? {
    return coroutineScope {
      when (val result =
          genericNetworkDataSource.fetchServiceAction(serviceActionId)) {
        is ApiState.Success -> {
          val apiResponse = result.data
          // A Success with a null payload also yields null, so null covers both a missing payload
          // and a failed request.
          apiResponse?.toGenericServicePharmacyProviderIntegration()
        }

        else -> null
      }
    }
  }

  fun getPharmacyProviderName(): String =
      preferenceHelper.getAccessToken()

  fun getPharmacyProviderStatus(): Int =
      preferenceHelper.getEnvironment()

  fun getPharmacyProviderUrl(): String =
      preferenceHelper.getTokenType()
}
