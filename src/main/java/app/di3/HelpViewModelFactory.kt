package app.di3

import app.documents2.DocumentUrlProvider
import de.elridor.help.view.DocumentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters

object HelpViewModelFactory :
    Function2<KoinParameters, ParametersHolder, DocumentsViewModel> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): DocumentsViewModel {
        // Needs a DocumentUrlProvider in the scope, such as the one HelpRepositoryProvider builds.
        return DocumentsViewModel(scope.get<DocumentUrlProvider>())
    }
}
