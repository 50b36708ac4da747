package app.di3

import de.elridor.registration.view.RegistrationViewModel
import deeplink.DeepLink
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import registration.RegistrationRepository

/**
 * Definition for [RegistrationViewModel].
 *
 * This function provides a [RegistrationViewModel] instance and requires [DeepLink] and a [String] as parameters.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [RegistrationViewModel] instance.
 */
object RegistrationViewModelDefinition : Function2<Scope, ParametersHolder, RegistrationViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): RegistrationViewModel {
        // The [DeepLink] must come first and the email [String] second. Swapping them compiles,
        // but it fails at runtime on the typed read here.
        val deepLink = params.component1<DeepLink>()
        val email = params.component2<String>()
        return RegistrationViewModel(
            scope.get<RegistrationRepository>(null, null),
            deepLink,
            email,
        )
    }


}
