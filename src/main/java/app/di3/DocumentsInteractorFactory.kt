/*
 * Builds a DocumentsInteractor by resolving both of its collaborators from the Koin scope by their
 * declared types. No injection parameters are read, so any that are passed are ignored.
 */
package app.di3

import app.documents2.DocumentsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for DocumentsInteractor with AppPreferences and LogcatExporter dependencies
 */
internal object DocumentsInteractorFactory : Function2<Scope, ParametersHolder, DocumentsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentsInteractor {
        return DocumentsInteractor(
            preferenceHelper = scope.get(),
            logHandler = scope.get()
        )
    }
}
