package app.di3

import app.network2.UserNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for UserNetworkDataSource with BackendApi dependency
 */
internal object UserNetworkDataSourceFactory : Function2<Scope, ParametersHolder, UserNetworkDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserNetworkDataSource {
        // UserNetworkDataSource wraps the BackendApi resolved from the scope by type.
        return UserNetworkDataSource(
            backendApi = scope.get()
        )
    }
}
