/*
 * Koin definition that builds ServicesInteractor from the scope's unqualified ServiceProviderApi
 * and AppPreferences. The parameters holder is never read.
 */
package app.di3

import de.elridor.data.local.prefs.AppPreferences
import app.network2.ServiceProviderApi
import app.services.ServicesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If either type lacks a binding, Koin throws during invoke and no ServicesInteractor is created.
 */
internal object ServicesInteractorDefinition : Function2<Scope, ParametersHolder, ServicesInteractor> {
    /**
     * Argument order must match ServicesInteractor: the provider API first, preferences second.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServicesInteractor =
        ServicesInteractor(
            scope.get(ServiceProviderApi::class, null, null),
            scope.get(AppPreferences::class, null, null),
        )
}
