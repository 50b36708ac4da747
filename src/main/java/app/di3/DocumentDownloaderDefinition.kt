package app.di3

import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.AccountApi
import app.util.DocumentDownloader

/**
 * Definition for [DocumentDownloader].
 *
 * This function provides a [DocumentDownloader] instance. It injects [AccountApi] and [AppPreferences].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [DocumentDownloader] instance.
 */
object DocumentDownloaderDefinition : Function2<Scope, ParametersHolder, DocumentDownloader> {

    override fun invoke(scope: Scope, params: ParametersHolder): DocumentDownloader {
        // Both dependencies are unqualified lookups. The [AccountApi] passed here is the scope's
        // single unqualified binding of that type.
        return DocumentDownloader(
            scope.get<AccountApi>(null, null),
            scope.get<AppPreferences>(null, null)
        )
    }


}
