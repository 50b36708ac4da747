package app.di3

import app.network2.ResidentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for ResidentApi with BackendApi dependency
 */
internal object ResidentApiFactory : Function2<Scope, ParametersHolder, ResidentApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentApi {
        // Wraps the scope's BackendApi; caller parameters are not read.
        return ResidentApi(
            backendApi = scope.get()
        )
    }
}
