/*
 * Builds a DocumentUrlProvider whose preference helper is resolved from the Koin scope by type. No
 * injection parameters are read, so callers need not pass any.
 */
package app.di3

import app.documents2.DocumentUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for DocumentUrlProvider with AppPreferences dependency
 */
internal object UserSettingsFactory : Function2<Scope, ParametersHolder, DocumentUrlProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentUrlProvider {
        return DocumentUrlProvider(
            preferenceHelper = scope.get()
        )
    }
}
