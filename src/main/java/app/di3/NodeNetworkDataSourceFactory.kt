/*
 * Koin definition function that builds a NodeNetworkDataSource from the scope and takes no
 * parameters.
 */
package app.di3

import app.network2.NodeNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for NodeNetworkDataSource with BackendApi dependency
 */
internal object NodeNetworkDataSourceFactory : Function2<Scope, ParametersHolder, NodeNetworkDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NodeNetworkDataSource {
        // The backend API is resolved by the declared type of this constructor parameter.
        return NodeNetworkDataSource(
            backendApi = scope.get()
        )
    }
}
