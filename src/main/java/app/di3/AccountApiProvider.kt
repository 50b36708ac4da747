package app.di3

import app.api.BackendApi
import app.api2.AccountApi as AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountApiProvider :
    Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountRepository {
        // No call parameters are read. BackendApi must be registered in the scope.
        return AccountRepository(scope.get<BackendApi>())
    }
}
