package app.di3

import app.network.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for AuthRepository with AppPreferences dependency
 */
internal object AuthRepositoryFactory : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepository {
        // The AuthRepository comes from AppModule.provideAuthenticationInterceptor, fed
        // AppPreferences from the scope.
        return AppModule.provideAuthenticationInterceptor(
            preferenceHelper = scope.get()
        )
    }
}
