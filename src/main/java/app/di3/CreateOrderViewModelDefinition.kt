package app.di3

import de.elridor.kitchen.createorder.CreateOrderViewModel
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import java.time.LocalDate
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.KitchenRepository

/**
 * Definition for [CreateOrderViewModel].
 *
 * This function provides a [CreateOrderViewModel] instance. It requires several parameters:
 * [KitchenServiceProviderIntegration], [KitchenResident], [LocalDate], another [LocalDate], and a [Boolean].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [CreateOrderViewModel] instance.
 */
object CreateOrderViewModelDefinition : Function2<Scope, ParametersHolder, CreateOrderViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): CreateOrderViewModel {
        // There are five positional parameters, read in this exact order: integration, resident,
        // date, working date, fetch flag.
        val kitchenServiceProviderIntegration = params.component1<KitchenServiceProviderIntegration>()
        val kitchenResident = params.component2<KitchenResident>()
        val date = params.component3<LocalDate>()
        // Both dates are [LocalDate], so swapping them at the call site still passes resolution.
        // It only changes which date the view model receives in each role.
        val workingDate = params.component4<LocalDate>()
        val fetchRestrictions = params.component5<Boolean>()
        return CreateOrderViewModel(
            scope.get<KitchenRepository>(null, null),
            kitchenServiceProviderIntegration,
            kitchenResident,
            date,
            workingDate,
            fetchRestrictions,
        )
    }


}
