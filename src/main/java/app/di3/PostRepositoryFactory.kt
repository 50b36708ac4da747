/*
 * Builds a PostRepository from a post network data source, a preference helper and a database,
 * each resolved from the Koin scope by the type of its constructor parameter. Injection parameters
 * are not read.
 */
package app.di3

import app.api2.PostRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for PostRepository with StoryRepository, AppPreferences, and MyoDatabase dependencies
 */
internal object PostRepositoryFactory : Function2<Scope, ParametersHolder, PostRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostRepository {
        return PostRepository(
            postNetworkDataSource = scope.get(),
            preferenceHelper = scope.get(),
            database = scope.get()
        )
    }
}
