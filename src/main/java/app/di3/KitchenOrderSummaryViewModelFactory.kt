/*
 * Koin definition for the order summary view model: the repository comes from the scope, the
 * integration and the date from the caller.
 */
package app.di3

import app.schedule.KitchenOrderSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for KitchenOrderSummaryViewModel with KitchenRepository dependency
 */
internal object KitchenOrderSummaryViewModelFactory :
    Function2<Scope, ParametersHolder, KitchenOrderSummaryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): KitchenOrderSummaryViewModel {
        // component1 and component2 read parameters by position, so callers pass the integration
        // first and the date second, e.g. parametersOf(integration, date).
        return KitchenOrderSummaryViewModel(
            kitchenRepository = scope.get(),
            kitchenServiceProviderIntegration = parameters.component1(),
            date = parameters.component2()
        )
    }
}
