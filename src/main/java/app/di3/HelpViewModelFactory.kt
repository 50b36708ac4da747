package app.di3

import app.documents2.DocumentsInteractor
import de.elridor.help.view.DocumentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelpViewModelFactory :
    Function2<Scope, ParametersHolder, DocumentsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentsViewModel {
        // Needs a DocumentsInteractor in the scope, such as the one DocumentsInteractorFactory builds.
        return DocumentsViewModel(scope.get<DocumentsInteractor>())
    }
}
