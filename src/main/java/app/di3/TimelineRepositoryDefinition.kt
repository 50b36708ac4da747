package app.di3

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.domain.NotificationRepository
import app.domain.StoryRepository
import app.domain.TimelineRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Definition for [TimelineRepository].
 *
 * This function provides a [TimelineRepository] instance.
 * It injects [StoryRepository], [NotificationRepository], [MyoDatabase], and [AppPreferences] as dependencies.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [TimelineRepository] instance.
 */
object TimelineRepositoryDefinition : Function2<Scope, ParametersHolder, TimelineRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): TimelineRepository {
        // Argument order must match the constructor: stories, notifications, database,
        // preferences. [StoryRepository] and [NotificationRepository] here are the `domain` types,
        // not the same-named types from other packages.
        return TimelineRepository(
            scope.get<StoryRepository>(null, null),
            scope.get<NotificationRepository>(),
            scope.get<MyoDatabase>(),
            scope.get<AppPreferences>(),
        )
    }


}
