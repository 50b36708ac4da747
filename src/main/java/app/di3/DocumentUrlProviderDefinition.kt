/*
 * Koin definition that builds a DocumentUrlProvider over the AppPreferences looked up in the scope
 * each time it runs; parameters are ignored.
 */
package app.di3

import app.documents2.DocumentUrlProvider
import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DocumentUrlProviderDefinition :
    Function2<Scope, ParametersHolder, DocumentUrlProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): DocumentUrlProvider {
        return DocumentUrlProvider(scope.get<AppPreferences>())
    }
}
