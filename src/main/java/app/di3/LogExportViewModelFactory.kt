/*
 * Koin definition that builds the log export view model around the LogSessionHandler resolved from
 * the scope; parameters are ignored.
 */
package app.di3

import de.elridor.getstarted.fragment.LogExportViewModel
import app.local.LogSessionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogExportViewModelFactory : Function2<Scope, ParametersHolder, LogExportViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogExportViewModel {
        val logSessionHandler = scope.get<LogSessionHandler>()
        return LogExportViewModel(logSessionHandler)
    }
}
