/*
 * Koin provider that assembles registration.RegistrationRepository from seven unqualified scope
 * lookups. Caller parameters are ignored. Every type must have exactly one unqualified binding, or
 * resolution throws while the repository is being built.
 */
package app.di3

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.RegistrationNetworkDataSource
import app.network2.ResidentNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import registration.RegistrationRepository

/**
 * The result type is registration.RegistrationRepository. It is separate from the same-named
 * app.registration2 type that TermsRepositoryFactory builds from only a network data source and
 * preferences.
 */
object RegistrationRepositoryProvider :
    Function2<Scope, ParametersHolder, RegistrationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): RegistrationRepository {
        // Uses StoryRepository's six dependencies with RegistrationNetworkDataSource added first. All seven come
        // from the scope, in RegistrationRepository's constructor order.
        return RegistrationRepository(
            scope.get<RegistrationNetworkDataSource>(),
            scope.get<UserNetworkDataSource>(),
            scope.get<NodeNetworkDataSource>(),
            scope.get<ResidentNetworkDataSource>(),
            scope.get<AppPreferences>(),
            scope.get<MyoDatabase>(),
            scope.get<MediaUploadScheduler>()
        )
    }
}
