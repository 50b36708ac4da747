/*
 * Builds a StoryRepository by resolving its api from the Koin scope by type. Injection parameters
 * are ignored.
 */
package app.di3

import app.domain.StoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for StoryRepository with BackendApi dependency
 */
internal object StoryNetworkDataSourceFactory : Function2<Scope, ParametersHolder, StoryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoryRepository {
        return StoryRepository(
            api = scope.get()
        )
    }
}
