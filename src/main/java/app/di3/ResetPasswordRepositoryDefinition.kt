/*
 * Koin definition that builds ResetPasswordRepository from seven scope dependencies, resolved by
 * class with no qualifier and no parameters. The list matches RegistrationRepositoryProvider's,
 * except that ForgotPasswordNetworkDataSource fills the first slot.
 */
package app.di3

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.resetpassword.ResetPasswordRepository
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.ForgotPasswordNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get call passes the KClass explicitly and throws if that type has no binding. A
 * missing dependency therefore surfaces only when the repository is first requested.
 */
internal object ResetPasswordRepositoryDefinition : Function2<Scope, ParametersHolder, ResetPasswordRepository> {
    /**
     * Seven positional arguments; their order must match ResetPasswordRepository's constructor.
     * Several are API types with similar roles, so a swap might not be obvious.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResetPasswordRepository =
        ResetPasswordRepository(
            scope.get(ForgotPasswordNetworkDataSource::class, null, null),
            scope.get(UserNetworkDataSource::class, null, null),
            scope.get(NodeNetworkDataSource::class, null, null),
            scope.get(ResidentNetworkDataSource::class, null, null),
            scope.get(AppPreferences::class, null, null),
            scope.get(MyoDatabase::class, null, null),
            scope.get(MediaUploadScheduler::class, null, null),
        )
}
