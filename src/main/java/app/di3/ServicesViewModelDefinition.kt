package app.di3

import de.elridor.dashboard.fragment.services.ServicesViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.services.ServicesInteractor

/**
 * Definition for [ServicesViewModel].
 *
 * This function provides a [ServicesViewModel] instance. It injects a [ServicesInteractor] dependency.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [ServicesViewModel] instance.
 */
object ServicesViewModelDefinition : Function2<Scope, ParametersHolder, ServicesViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ServicesViewModel {
        // The only dependency is the unqualified [ServicesInteractor]. The view model takes no
        // caller parameters, so [params] is never read.
        return ServicesViewModel(
            scope.get<ServicesInteractor>(null, null)
        )
    }


}
