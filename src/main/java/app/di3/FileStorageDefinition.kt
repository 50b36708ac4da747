/*
 * Koin definition that builds a FileStorage from the scope's Android context and its unqualified
 * AppPreferences. Call parameters are ignored, and a Koin start without a Context makes it throw.
 */
package app.di3

import de.elridor.data.local.prefs.AppPreferences
import app.util.FileStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileStorageDefinition : Function2<Scope, ParametersHolder, FileStorage> {
    /**
     * Takes the same context source as the other definitions, plus AppPreferences.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileStorage =
        FileStorage(
            scope.androidContext(),
            scope.get(AppPreferences::class, null, null),
        )
}
