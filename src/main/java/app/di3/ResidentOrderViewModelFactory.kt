/*
 * Builds a ResidentOrderViewModel, resolving the kitchen repository from the Koin scope and taking
 * everything else from injection parameters.
 */
package app.di3

import de.elridor.kitchen.residentorder.ResidentOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for ResidentOrderViewModel with KitchenRepository dependency
 */
internal object ResidentOrderViewModelFactory :
    Function2<Scope, ParametersHolder, ResidentOrderViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ResidentOrderViewModel {
        // Parameters are read by position, so the caller must pass the integration, the service id
        // and the resident in this order.
        return ResidentOrderViewModel(
            kitchenRepository = scope.get(),
            kitchenServiceProviderIntegration = parameters.component1(),
            serviceId = parameters.component2(),
            resident = parameters.component3()
        )
    }
}
