/*
 * Koin provider that builds app.api2.StoryRepository from six unqualified scope lookups. These are
 * the user, node and resident network data sources, preferences, database and upload scheduler.
 * Call parameters are ignored.
 */
package app.di3

import app.api2.StoryRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is separate from app.domain.StoryRepository, which StoryNetworkDataSourceFactory builds
 * from BackendApi and which TimelineRepositoryDefinition consumes.
 */
object StoryRepositoryProvider :
    Function2<Scope, ParametersHolder, StoryRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoryRepository {
        // Six dependencies, all from the scope, in StoryRepository's constructor order. The same
        // set, minus RegistrationNetworkDataSource, feeds RegistrationRepository.
        return StoryRepository(
            scope.get<UserNetworkDataSource>(),
            scope.get<NodeNetworkDataSource>(),
            scope.get<ResidentNetworkDataSource>(),
            scope.get<AppPreferences>(),
            scope.get<MyoDatabase>(),
            scope.get<MediaUploadScheduler>()
        )
    }
}
