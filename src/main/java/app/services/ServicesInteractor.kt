/*
 * Loads service provider integrations through ServiceProviderApi and converts each returned item
 * with toServiceProviderIntegration. A Failure outcome is not passed on to the caller as an error:
 * the result is built from AppPreferences instead, and is an empty list when nothing is stored or
 * the stored value has no serviceProviders. The same preferences are handed to
 * BaseSessionRepository.
 */
package app.services

import app.network2.ServiceProviderApi
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.toServiceProviderIntegration
import kotlinx.coroutines.coroutineScope

class ServicesInteractor(
	private val servicesNetworkDataSource: ServiceProviderApi,
	private val preferenceHelper: AppPreferences
) : BaseSessionRepository(preferenceHelper) {

	suspend fun fetchServiceProviders(): List<ServiceProviderIntegration> =
		coroutineScope {
			when (val response = servicesNetworkDataSource.fetchServiceProviders()) {
				is ApiOutcome.Success -> {
					response.data.items.map {
						it.toServiceProviderIntegration()
					}
				}

				is ApiOutcome.Failure -> {
					// Fall back to the cached integrations when the request fails
					return@coroutineScope preferenceHelper.getServiceProviderIntegrations()?.serviceProviders
						?.map {
							it.toServiceProviderIntegration()
						} ?: emptyList()

				}
			}
		}

}
