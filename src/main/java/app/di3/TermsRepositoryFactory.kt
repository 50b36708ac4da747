/*
 * Koin definition function that builds a RegistrationRepository; its network data source and
 * preference helper are both resolved from the scope by their declared parameter types, and passed
 * parameters are ignored.
 */
package app.di3

import app.registration2.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for RegistrationRepository with RegistrationNetworkDataSource and AppPreferences dependencies
 */
internal object TermsRepositoryFactory : Function2<Scope, ParametersHolder, RegistrationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationRepository {
        return RegistrationRepository(
            registrationNetworkDataSource = scope.get(),
            preferenceHelper = scope.get()
        )
    }
}
