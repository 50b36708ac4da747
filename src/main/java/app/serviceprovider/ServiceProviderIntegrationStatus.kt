/*
 * Answers integration questions from values cached in AppPreferences, read through the presenter's
 * preferenceHelper, with no network call of its own. Integration counts as enabled when the cached
 * response lists at least one service provider. The URL is the first provider's implementation
 * type, and the token, sync state and active state come from other stored values.
 */
package app.serviceprovider

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse

class ServiceProviderIntegrationStatus(
    prefs: AppPreferences,
    apiHelper: ApiHelper
) : BasePresenter(prefs, apiHelper), IntegrationsSource {

    override fun isIntegrationEnabled() = !getServiceProviderIntegrations()?.serviceProviders.isNullOrEmpty()

    override fun getIntegrationToken() = preferenceHelper.getTemporaryPassword()

    override fun getIntegrationUrl() =
        preferenceHelper.getServiceProviderIntegrations()?.serviceProviders?.firstOrNull()?.serviceProvider?.serviceImplementationType

    override fun isIntegrationSynced(): Boolean {
        return preferenceHelper.isSignedIn()
    }

    override fun isIntegrationActive(): Boolean {
        return preferenceHelper.isServiceProviderEmployee()
    }

    override fun getServiceProviderIntegrations(): ServiceProviderIntegrationsResponse? {
        return preferenceHelper.getServiceProviderIntegrations()
    }

}
