/*
 * Koin definition that builds the planner PushNotificationRepository from the scope's unqualified
 * BackendApi. Any caller parameters are ignored.
 */
package app.di3

import app.planner.PushNotificationRepository
import app.api.BackendApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This result is the planner type that PushNotificationRepositoryDefinition requests by its full
 * name.
 */
internal object PlannerPushNotificationRepositoryDefinition : Function2<Scope, ParametersHolder, PushNotificationRepository> {
    /**
     * PushNotificationRepository depends on BackendApi alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PushNotificationRepository =
        PushNotificationRepository(scope.get(BackendApi::class, null, null))
}
