/*
 * Koin definition that wraps the BackendApi resolved from the same scope in an AccountApi; the
 * call's parameters are not used.
 */
package app.di3

import app.api.BackendApi
import app.api2.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountApiProvider :
    Function2<Scope, ParametersHolder, AccountApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountApi {
        return AccountApi(scope.get<BackendApi>())
    }
}
