/*
 * Koin definition function that builds a ServiceActionRepository around the BackendApi resolved
 * from the scope, ignoring call-time parameters.
 */
package app.di3

import app.api.BackendApi
import app.serviceaction.ServiceActionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceActionRepositoryProvider :
    Function2<Scope, ParametersHolder, ServiceActionRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ServiceActionRepository {
        return ServiceActionRepository(scope.get<BackendApi>())
    }
}
