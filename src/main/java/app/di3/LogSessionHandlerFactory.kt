/*
 * Koin definition for LogSessionHandler: each constructor argument is resolved from the scope by
 * its parameter type, and passed parameters are ignored.
 */
package app.di3

import app.local.LogSessionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for LogSessionHandler with AppPreferences and LogcatExporter dependencies
 */
internal object LogSessionHandlerFactory : Function2<Scope, ParametersHolder, LogSessionHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogSessionHandler {
        return LogSessionHandler(
            preferenceHelper = scope.get(),
            logHandler = scope.get()
        )
    }
}
