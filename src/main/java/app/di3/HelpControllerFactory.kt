package app.di3

import app.documents2.DocumentsInteractor
import de.elridor.help.view.LogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters

object HelpControllerFactory : Function2<KoinParameters, ParametersHolder, LogViewModel> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): LogViewModel {
        // The DocumentsInteractor is resolved from the scope. Call parameters are not used.
        val interactor = scope.get<DocumentsInteractor>()
        return LogViewModel(interactor)
    }
}
