package app.di3

import resident.activity.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.network2.ResidentNetworkDataSource

/**
 * Definition for [NotificationRepository] (from `activity`).
 *
 * This function provides a [NotificationRepository] instance. It injects [ResidentNetworkDataSource] (from `network`)
 * and the [NotificationRepository] from `domain`.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A `NotificationRepository` instance.
 */
object NotificationRepositoryDefinition : Function2<Scope, ParametersHolder, NotificationRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): NotificationRepository {
        // The second argument is written as `domain.NotificationRepository` because the
        // unqualified name here means the `activity` type that this definition returns.
        return NotificationRepository(
            scope.get<ResidentNetworkDataSource>(null, null),
            scope.get<app.domain.NotificationRepository>(null, null),
        )
    }


}
