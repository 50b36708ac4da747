package app.di3

import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.PushNotificationRepository
import org.koin.android.ext.koin.androidContext

/**
 * Definition for [PushNotificationRepository].
 *
 * This function provides a [PushNotificationRepository] instance. It injects the Android context of the scope,
 * planner's [PushNotificationRepository], and [AppPreferences].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [PushNotificationRepository] instance.
 */
object PushNotificationRepositoryDefinition : Function2<Scope, ParametersHolder, PushNotificationRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): PushNotificationRepository {
        // The second argument is `planner.PushNotificationRepository`, a different type from the
        // one being built. The unqualified name would resolve this definition's own result type
        // instead.
        return PushNotificationRepository(
            scope.androidContext(),
            scope.get<app.planner.PushNotificationRepository>(null, null),
            scope.get<AppPreferences>(null, null)
        )
    }


}
