/*
 * A Koin factory that takes the Android context from the scope and returns AppModule's nullable
 * HTTP cache, so this definition yields null when cache creation fails.
 */
package app.di3

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpCacheDefinition : Function2<Scope, ParametersHolder, Cache?> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Cache? =
        AppModule.provideHttpCache(scope.androidContext())
}
