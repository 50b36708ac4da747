/*
 * AppModule builds the interceptor; scope.get() takes the type to resolve from the
 * preferenceHelper argument, and the call's parameters go unused.
 */
package app.di3

import app.network.MutableUrlInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for MutableUrlInterceptor with AppPreferences dependency
 */
internal object MutableUrlInterceptorFactory : Function2<Scope, ParametersHolder, MutableUrlInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MutableUrlInterceptor {
        return AppModule.provideMutableUrlInterceptor(
            preferenceHelper = scope.get()
        )
    }
}
