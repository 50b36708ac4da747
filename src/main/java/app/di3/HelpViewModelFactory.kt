package app.di3

import app.documents2.DocumentsInteractor
import de.elridor.help.view.DocumentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters

object HelpViewModelFactory :
    Function2<KoinParameters, ParametersHolder, DocumentsViewModel> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): DocumentsViewModel {
        // Needs a DocumentsInteractor in the scope, such as the one SyncSettingsFactory builds.
        return DocumentsViewModel(scope.get<DocumentsInteractor>())
    }
}
