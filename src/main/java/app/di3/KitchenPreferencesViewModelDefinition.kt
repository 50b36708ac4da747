/*
 * Builds a MealPreferencesViewModel for Koin, taking KitchenRepository from the scope and two
 * call-site parameters by position.
 */
package app.di3

import de.elridor.kitchen.preferences.MealPreferencesViewModel
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.api2.KitchenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KitchenPreferencesViewModelDefinition : Function2<Scope, ParametersHolder, MealPreferencesViewModel> {
    /**
     * Callers must pass the KitchenServiceProviderIntegration at index 0 and the KitchenResident
     * at index 1. Swapped, missing or wrongly typed parameters make resolution fail.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MealPreferencesViewModel =
        MealPreferencesViewModel(
            scope.get(KitchenRepository::class, null, null),
            parametersHolder.elementAt(0, KitchenServiceProviderIntegration::class),
            parametersHolder.elementAt(1, KitchenResident::class),
        )
}
