package app.di3

import app.network2.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for AccountApi with BackendApi dependency
 */
internal object UserNetworkDataSourceFactory : Function2<Scope, ParametersHolder, AccountApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountApi {
        // AccountApi wraps the BackendApi resolved from the scope by type.
        return AccountApi(
            backendApi = scope.get()
        )
    }
}
