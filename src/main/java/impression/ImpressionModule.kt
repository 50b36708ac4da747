/*
 * Exposes concrete implementations under the interfaces that callers ask for, returning each given
 * object unchanged as its interface type.
 */
package impression

import app.serviceprovider.IntegrationsSource
import app.serviceprovider.ServiceProviderIntegrationStatus
import user.settings.UserSettingsPresenter
import user.settings.UserSettingsPresenterImpl

class ImpressionModule {
    fun provideInteractor(interactor : ServiceProviderIntegrationStatus) : IntegrationsSource {
        return interactor
    }

    fun providePresenter(presenter : UserSettingsPresenterImpl) : UserSettingsPresenter {
        return presenter
    }
}
