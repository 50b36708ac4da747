package app.di3

import de.elridor.login.fragment.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.StoryRepository
import app.unlock.GestureUnlockTracker

/**
 * Definition for [LoginViewModel].
 *
 * This function provides a [LoginViewModel] instance. It injects a [StoryRepository] and [GestureUnlockTracker].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [LoginViewModel] instance.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
        // Arguments go in constructor order: the `repository` [StoryRepository] first, then
        // [GestureUnlockTracker]. Both resolve by type without a qualifier.
        return LoginViewModel(
            scope.get<StoryRepository>(null, null),
            scope.get<GestureUnlockTracker>(null, null)
        )
    }


}
