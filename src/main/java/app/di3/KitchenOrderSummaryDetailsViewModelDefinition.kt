package app.di3

import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import org.koin.core.parameter.ParametersHolder
import app.kitchen.summary.KitchenOrderSummaryDetailsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.KitchenRepository

/**
 * Definition for [KitchenOrderSummaryDetailsViewModel].
 *
 * This function provides a [KitchenOrderSummaryDetailsViewModel] instance. It requires a [KitchenServiceProviderIntegration], [KitchenResident], and [LocalDate] as parameters.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [KitchenOrderSummaryDetailsViewModel] instance.
 */
internal object KitchenOrderSummaryDetailsViewModelDefinition : Function2<Scope, ParametersHolder, KitchenOrderSummaryDetailsViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): KitchenOrderSummaryDetailsViewModel {
        // Parameters are read by position: integration first, resident second, date third. Callers
        // must pass them in exactly this order, or resolution fails on the typed read.
        val kitchenServiceProviderIntegration = params.component1<KitchenServiceProviderIntegration>()
        val kitchenResident = params.component2<KitchenResident>()
        val date = params.component3<LocalDate>()
        // Only the repository comes from the scope; the other three arguments are per-call values.
        return KitchenOrderSummaryDetailsViewModel(
            scope.get<KitchenRepository>(null, null),
            kitchenServiceProviderIntegration,
            kitchenResident,
            date,
        )
    }


}
