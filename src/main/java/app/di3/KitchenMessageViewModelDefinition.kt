package app.di3

import de.elridor.kitchen.specialrequestmessage.SpecialRequestViewModel
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import app.api2.KitchenRepository

internal object KitchenMessageViewModelDefinition : on.p_2<mr.a_2, jr.a_2, SpecialRequestViewModel> {
    /**
     * Index 0 must be the KitchenServiceProviderIntegration and index 1 the Long; callers must
     * supply them in that order.
     */
    override fun invoke(viewModel: mr.a_2, parametersHolder: jr.a_2): SpecialRequestViewModel =
        SpecialRequestViewModel(
            viewModel.e(KitchenRepository::class, null, null),
            parametersHolder.a(0, KitchenServiceProviderIntegration::class),
            parametersHolder.a(1, Long::class),
        )
}
