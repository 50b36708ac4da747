package app.di3

import de.elridor.resetpassword.view.ResetPasswordViewModel
import deeplink.DeepLink
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.resetpassword.ResetPasswordRepository

/**
 * Definition for [ResetPasswordViewModel].
 *
 * This function provides a [ResetPasswordViewModel] instance. It requires [DeepLink] and a [String] as parameters.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [ResetPasswordViewModel] instance.
 */
object ResetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ResetPasswordViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordViewModel {
        // The [DeepLink] comes first and the temporaryPassword [String] second.
        // [RegistrationViewModelDefinition] reads the same two types in the same order, so callers
        // of either must keep it.
        val deepLink = params.component1<DeepLink>()
        val temporaryPassword = params.component2<String>()
        return ResetPasswordViewModel(
            scope.get<ResetPasswordRepository>(null, null),
            deepLink,
            temporaryPassword,
        )
    }


}
