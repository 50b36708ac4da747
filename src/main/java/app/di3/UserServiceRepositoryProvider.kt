/*
 * Koin definition function that builds a UserServiceRepository from four scoped dependencies: the
 * backend API, preferences, the database and the media upload scheduler.
 */
package app.di3

import app.api.BackendApi
import app.api2.UserServiceRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.feed2.MediaUploadScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserServiceRepositoryProvider :
    Function2<Scope, ParametersHolder, UserServiceRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserServiceRepository {
        // Arguments are positional, so this order must track the UserServiceRepository
        // constructor.
        return UserServiceRepository(
            scope.get<BackendApi>(),
            scope.get<AppPreferences>(),
            scope.get<MyoDatabase>(),
            scope.get<MediaUploadScheduler>()
        )
    }
}
