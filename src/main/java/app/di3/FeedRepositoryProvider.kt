/*
 * Koin definition function that assembles a FeedRepository only from scope dependencies, with no
 * call-time parameters.
 */
package app.di3

import app.domain.StoryRepository as StorySource
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.feed5.FeedRepository
import app.network2.ResidentNetworkDataSource
import app.util.ConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedRepositoryProvider :
    Function2<Scope, ParametersHolder, FeedRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedRepository {
        // Arguments are positional, so their order must match the FeedRepository constructor;
        // StorySource is a local alias for app.domain.StoryRepository.
        return FeedRepository(
            scope.get<StorySource>(),
            scope.get<ResidentNetworkDataSource>(),
            scope.get<MyoDatabase>(),
            scope.get<AppPreferences>(),
            scope.get<ConnectivityMonitor>()
        )
    }
}
