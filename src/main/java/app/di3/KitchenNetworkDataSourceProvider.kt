package app.di3

import app.api.BackendApi
import app.kitchen.repository.KitchenRepository as KitchenDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KitchenRepositoryProvider :
    Function2<Scope, ParametersHolder, KitchenDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): KitchenDataSource {
        // Wraps the scope's BackendApi. Call parameters are not used.
        return KitchenDataSource(scope.get<BackendApi>())
    }
}
