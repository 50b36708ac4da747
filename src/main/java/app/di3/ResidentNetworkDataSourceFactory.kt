/*
 * Koin definition function that builds a ResidentNetworkDataSource; the backend API is resolved
 * from the scope by the constructor parameter's type, and passed parameters are unused.
 */
package app.di3

import app.network2.ResidentNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for ResidentNetworkDataSource with BackendApi dependency
 */
internal object ResidentNetworkDataSourceFactory : Function2<Scope, ParametersHolder, ResidentNetworkDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentNetworkDataSource {
        return ResidentNetworkDataSource(
            backendApi = scope.get()
        )
    }
}
