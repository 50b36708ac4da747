package app.di3

import app.planner.PushNotificationRepository
import app.api.BackendApi

internal object BjProfileDefinition : on.p_2<mr.a_2, jr.a_2, PushNotificationRepository> {
    /**
     * PushNotificationRepository depends on BackendApi alone.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): PushNotificationRepository =
        PushNotificationRepository(scope.e(BackendApi::class, null, null))
}
