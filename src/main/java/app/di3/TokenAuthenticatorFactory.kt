/*
 * Koin definition function that hands the scope's Android context and two scope dependencies to
 * AppModule.provideAuthenticator.
 */
package app.di3

import app.network.TokenAuthenticator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for TokenAuthenticator with Context, AppPreferences, and MobileApiService dependencies
 */
internal object TokenAuthenticatorFactory : Function2<Scope, ParametersHolder, TokenAuthenticator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenAuthenticator {
        // Both lookups use no qualifier, so each resolves the default definition of its declared
        // parameter type.
        return AppModule.provideAuthenticator(
            application = scope.androidContext(),
            preferenceHelper = scope.get(),
            reAuthenticateAPI = scope.get()
        )
    }
}
