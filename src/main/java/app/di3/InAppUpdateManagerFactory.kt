/*
 * Koin definition for the in-app update manager, built by AppModule from the scope's
 * AppPreferences.
 */
package app.di3

import android.app.Activity
import de.elridor.data.local.prefs.AppPreferences
import app.util.InAppUpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InAppUpdateManagerFactory : Function2<Scope, ParametersHolder, InAppUpdateManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): InAppUpdateManager {
        // The caller must pass the activity as the first parameter, e.g. parametersOf(activity),
        // or this lookup fails.
        val activity = params.get<Activity>(0)
        return AppModule.provideInAppUpdateManager(scope.get<AppPreferences>(), activity)
    }
}
