/*
 * Builds a SpecialRequestViewModel for Koin, taking KitchenRepository from the scope and two
 * call-site parameters by position.
 */
package app.di3

import de.elridor.kitchen.specialrequestmessage.SpecialRequestViewModel
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.api2.KitchenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KitchenMessageViewModelDefinition : Function2<Scope, ParametersHolder, SpecialRequestViewModel> {
    /**
     * Callers must pass the parameters in this order: the KitchenServiceProviderIntegration at
     * index 0 and a Long at index 1. A missing value or a wrong type makes resolution fail.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpecialRequestViewModel =
        SpecialRequestViewModel(
            scope.get(KitchenRepository::class, null, null),
            parametersHolder.elementAt(0, KitchenServiceProviderIntegration::class),
            parametersHolder.elementAt(1, Long::class),
        )
}
