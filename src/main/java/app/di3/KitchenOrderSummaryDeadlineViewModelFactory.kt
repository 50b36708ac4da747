/*
 * Builds a KitchenOrderSummaryDeadlineViewModel for Koin from three positional injection
 * parameters and a KitchenRepository taken from the scope. The caller must pass the integration,
 * the resident and the date in exactly that order, because each is read by index and expected
 * type.
 */
package app.di3

import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import app.kitchen.plan.KitchenOrderSummaryDeadlineViewModel
import app.api2.KitchenRepository

object KitchenOrderSummaryDeadlineViewModelFactory {
    fun create(
        scope: org.koin.core.scope.Scope,
        paramsHolder: org.koin.core.parameter.ParametersHolder
    ): KitchenOrderSummaryDeadlineViewModel {
        // Parameters are read before the repository is resolved.
        val integration: KitchenServiceProviderIntegration =
            paramsHolder.elementAt(0, KitchenServiceProviderIntegration::class)
        // Index 1 must hold a KitchenResident; a swapped or missing argument makes this lookup
        // fail and no view model is built.
        val resident: KitchenResident = paramsHolder.elementAt(1, KitchenResident::class)
        val date: LocalDate = paramsHolder.elementAt(2, LocalDate::class)
        // The repository goes first, followed by the three parameters in the order they were read.
        return KitchenOrderSummaryDeadlineViewModel(
            scope.get(KitchenRepository::class, null, null),
            integration,
            resident,
            date
        )
    }
}
