/*
 * Koin definition that wraps the scope's BackendApi in a KitchenNetworkDataSource. Call parameters
 * are ignored, and resolution fails if no BackendApi is declared.
 */
package app.di3

import app.api.BackendApi
import app.kitchen.repository.KitchenNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KitchenNetworkDataSourceProvider :
    Function2<Scope, ParametersHolder, KitchenNetworkDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): KitchenNetworkDataSource {
        // Wraps the scope's BackendApi. Call parameters are not used.
        return KitchenNetworkDataSource(scope.get<BackendApi>())
    }
}
