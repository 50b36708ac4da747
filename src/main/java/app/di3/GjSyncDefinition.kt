package app.di3

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.resetpassword.ResetPasswordRepository
import app.feed2.MediaUploadScheduler
import app.network2.AccountApi
import app.network2.ForgotPasswordNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentApi

internal object GjSyncDefinition : on.p_2<mr.a_2, jr.a_2, ResetPasswordRepository> {
    /**
     * Seven positional arguments; their order must match ResetPasswordRepository's constructor.
     * Several are API types with similar roles, so a swap might not be obvious.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): ResetPasswordRepository =
        ResetPasswordRepository(
            scope.e(ForgotPasswordNetworkDataSource::class, null, null),
            scope.e(AccountApi::class, null, null),
            scope.e(NodeNetworkDataSource::class, null, null),
            scope.e(ResidentApi::class, null, null),
            scope.e(AppPreferences::class, null, null),
            scope.e(MyoDatabase::class, null, null),
            scope.e(MediaUploadScheduler::class, null, null),
        )
}
