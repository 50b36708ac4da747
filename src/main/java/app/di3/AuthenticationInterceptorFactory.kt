package app.di3

import app.network.AuthenticationInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for AuthenticationInterceptor with AppPreferences dependency
 */
internal object AuthenticationInterceptorFactory : Function2<Scope, ParametersHolder, AuthenticationInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationInterceptor {
        // The AuthenticationInterceptor comes from AppModule.provideAuthenticationInterceptor, fed
        // AppPreferences from the scope.
        return AppModule.provideAuthenticationInterceptor(
            preferenceHelper = scope.get()
        )
    }
}
