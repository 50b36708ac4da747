package app.di3

import de.elridor.kitchen.preferences.MealPreferencesViewModel
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.api2.KitchenRepository

internal object KitchenPreferencesViewModelDefinition : on.p_2<mr.a_2, jr.a_2, MealPreferencesViewModel> {
    /**
     * Index 0 must be the KitchenServiceProviderIntegration and index 1 the KitchenResident; the
     * caller has to supply both in that order.
     */
    override fun invoke(viewModel: mr.a_2, parametersHolder: jr.a_2): MealPreferencesViewModel =
        MealPreferencesViewModel(
            viewModel.e(KitchenRepository::class, null, null),
            parametersHolder.a(0, KitchenServiceProviderIntegration::class),
            parametersHolder.a(1, KitchenResident::class),
        )
}
