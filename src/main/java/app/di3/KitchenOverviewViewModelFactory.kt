/*
 * Koin factory that builds KitchenOverviewOrderViewModel from a scoped repository plus two
 * caller-supplied parameters.
 */
package app.di3

import app.api2.KitchenRepository
import de.elridor.kitchen.overvieworder.KitchenOverviewOrderViewModel
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KitchenOverviewViewModelFactory :
    Function2<Scope, ParametersHolder, KitchenOverviewOrderViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): KitchenOverviewOrderViewModel {
        // Parameters are read by position, so the caller must pass the integration first and the
        // Long order id second; a missing or wrongly typed value makes get fail.
        val kitchenServiceProviderIntegration = params.get<KitchenServiceProviderIntegration>(0)
        val orderId = params.get<Long>(1)
        return KitchenOverviewOrderViewModel(
            scope.get<KitchenRepository>(), kitchenServiceProviderIntegration, orderId
        )
    }
}
