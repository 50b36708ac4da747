/*
 * Koin definition for the media upload scheduler, which AppModule builds from the Android context
 * registered at Koin start-up; parameters are ignored.
 */
package app.di3

import app.feed2.MediaUploadScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaUploadSchedulerDefinition : Function2<Scope, ParametersHolder, MediaUploadScheduler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MediaUploadScheduler =
        AppModule.provideMediaUploadScheduler(scope.androidContext())
}
