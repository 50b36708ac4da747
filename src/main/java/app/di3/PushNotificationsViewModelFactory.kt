/*
 * Koin definition function that builds PushNotificationsViewModel; its repository comes from the
 * scope by the constructor parameter's declared type, and passed parameters are ignored.
 */
package app.di3

import app.planner.PushNotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for PushNotificationsViewModel with PushNotificationRepository dependency
 */
internal object PushNotificationsViewModelFactory :
    Function2<Scope, ParametersHolder, PushNotificationsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PushNotificationsViewModel {
        return PushNotificationsViewModel(
            repository = scope.get()
        )
    }
}
