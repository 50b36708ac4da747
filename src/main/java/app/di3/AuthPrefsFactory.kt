/*
 * Builds an AuthPrefs for Koin by resolving a BackendApi from the given scope with no qualifier;
 * the parameters are not read.
 */
package app.di3

import app.api.BackendApi
import auth.AuthPrefs

object AuthPrefsFactory {
    fun create(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): AuthPrefs {
        return AuthPrefs(
            scope.get(
                BackendApi::class,
                null,
                null
            )
        )
    }
}
