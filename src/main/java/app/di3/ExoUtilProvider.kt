/*
 * Koin definition for ExoUtil, which AppModule builds from the Android context and a named
 * OkHttpClient.
 */
package app.di3

import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import app.media.ExoUtil
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext

object ExoUtilProvider :
    Function2<Scope, ParametersHolder, ExoUtil> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExoUtil {
        val ctx = scope.androidContext()
        // Only the client registered under exactly this name qualifies, and an unnamed client does
        // not.
        return AppModule.provideExoUtil(ctx, scope.get<OkHttpClient>(named("DefaultOkHttp")))
    }
}
