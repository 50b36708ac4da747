/*
 * Builds a NotificationRepository, resolving its api dependency from the Koin scope by type.
 * Injection parameters are ignored.
 */
package app.di3

import app.domain.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for NotificationRepository with BackendApi dependency
 */
internal object NotificationTimelineDataSourceFactory : Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository {
        return NotificationRepository(
            api = scope.get()
        )
    }
}
