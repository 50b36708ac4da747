package app.di3

import app.values.NameFactory
import app.params.ParametersHolder
import app.media.ExoUtil
import app.scope.KoinParameters
import okhttp3.OkHttpClient
import app.context.AppContextHolder

object NetworkClientProvider :
    Function2<KoinParameters, ParametersHolder, ExoUtil> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): ExoUtil {
        val ctx = AppContextHolder.getContext(scope)
        // Looks up the OkHttpClient registered under the name DefaultOkHttp. Renaming that
        // registration breaks this lookup.
        return AppModule.provideDownloadManager(ctx, scope.get<OkHttpClient>(NameFactory.ofValue("DefaultOkHttp")))
    }
}
