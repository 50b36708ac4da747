/*
 * Koin definition function that builds PeoplePreferences; its preferenceHelper is resolved from
 * the scope by the constructor parameter's type, and passed parameters are ignored.
 */
package app.di3

import app.analytics.PeoplePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for PeoplePreferences with AppPreferences dependency
 */
internal object PeoplePreferencesFactory : Function2<Scope, ParametersHolder, PeoplePreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeoplePreferences {
        return PeoplePreferences(
            preferenceHelper = scope.get()
        )
    }
}
