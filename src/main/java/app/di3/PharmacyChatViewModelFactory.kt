/*
 * Koin definition function that builds a PharmacyChatViewModel from two scope dependencies and a
 * pharmacy id supplied by the caller.
 */
package app.di3

import app.api2.PharmacyIntegrationRepository
import de.elridor.genericservice.pharmacy.PharmacyChatViewModel
import app.util.FileStorage as StorageUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PharmacyChatViewModelFactory :
    Function2<Scope, ParametersHolder, PharmacyChatViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PharmacyChatViewModel {
        // The caller must pass the pharmacy id as the first parameter, as a Long.
        val pharmacyId = params.get<Long>(0)
        return PharmacyChatViewModel(
            scope.get<PharmacyIntegrationRepository>(), scope.get<StorageUtil>(), pharmacyId
        )
    }
}
