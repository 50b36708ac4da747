/*
 * Koin factory that builds TermsConditionsViewModel from a caller-supplied DeepLink and the scoped
 * RegistrationRepository.
 */
package app.di3

import de.elridor.termsconditions.view.TermsConditionsViewModel
import app.registration2.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import deeplink.DeepLink

object TermsConditionsViewModelFactory :
    Function2<Scope, ParametersHolder, TermsConditionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TermsConditionsViewModel {
        // The DeepLink must be the first injection parameter; the constructor takes it before the
        // repository.
        val deeplink = params.get<DeepLink>(0)
        return TermsConditionsViewModel(deeplink, scope.get<RegistrationRepository>())
    }
}
