/*
 * Koin definition for the interceptor AppModule builds for a missing internet connection, from the
 * Android context alone.
 */
package app.di3

import app.network.NetworkConnectivityInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for NetworkConnectivityInterceptor with Context dependency
 */
internal object ConnectivityInterceptorFactory : Function2<Scope, ParametersHolder, NetworkConnectivityInterceptor> {
    /**
     * The call's parameters go unused; androidContext() needs Koin to have been started with an
     * Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkConnectivityInterceptor {
        return AppModule.provideMissingInternetConnectionInterceptor(
            context = scope.androidContext()
        )
    }
}
