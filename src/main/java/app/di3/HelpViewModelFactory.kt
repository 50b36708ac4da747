package app.di3

import app.documents2.DocumentUrlProvider
import de.elridor.help.view.DocumentsViewModel
import app.params.ParametersHolder
import app.scope.KoinParameters

object HelpViewModelFactory :
    Function2<KoinParameters, ParametersHolder, DocumentsViewModel> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): DocumentsViewModel {
        // Needs a DocumentUrlProvider in the scope, such as the one HelpRepositoryProvider builds.
        return DocumentsViewModel(scope.get<DocumentUrlProvider>())
    }
}
