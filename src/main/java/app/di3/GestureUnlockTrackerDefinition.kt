package app.di3

import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.unlock.GestureUnlockTracker

/**
 * Definition for [GestureUnlockTracker].
 *
 * This function provides a [GestureUnlockTracker] instance. It injects [AppPreferences].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [GestureUnlockTracker] instance.
 */
object GestureUnlockTrackerDefinition : Function2<Scope, ParametersHolder, GestureUnlockTracker> {

    override fun invoke(scope: Scope, params: ParametersHolder): GestureUnlockTracker {
        // The instance comes from [AppModule.provideGestureUnlockTracker], not from a constructor call.
        // Only that method decides how [AppPreferences] is used.
        return AppModule.provideGestureUnlockTracker(
            scope.get<AppPreferences>(null, null)
        )
    }


}
