package app.di3

import de.elridor.data.local.prefs.AppPreferences
import app.network2.ServiceProviderApi
import app.services.ServicesInteractor

internal object CredentialStoreDefinition : on.p_2<mr.a_2, jr.a_2, ServicesInteractor> {
    /**
     * Argument order must match ServicesInteractor: the provider API first, preferences second.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): ServicesInteractor =
        ServicesInteractor(
            scope.e(ServiceProviderApi::class, null, null),
            scope.e(AppPreferences::class, null, null),
        )
}
