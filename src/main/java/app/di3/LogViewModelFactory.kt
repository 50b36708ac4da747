/*
 * Koin definition that builds the log view model around the DocumentsInteractor from the scope;
 * parameters passed to it are not used.
 */
package app.di3

import app.documents2.DocumentsInteractor
import de.elridor.help.view.LogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogViewModelFactory : Function2<Scope, ParametersHolder, LogViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogViewModel {
        val interactor = scope.get<DocumentsInteractor>()
        return LogViewModel(interactor)
    }
}
