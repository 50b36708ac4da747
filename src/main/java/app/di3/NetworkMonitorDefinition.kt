package app.di3

import jr.ParametersHolder
import kotlin.jvm.functions.Function2
import mr.Scope
import app.util.ConnectivityMonitor
import xq.b_2

/**
 * Definition for [ConnectivityMonitor].
 *
 * This function provides a [ConnectivityMonitor] instance built from the Android context of the scope.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [ConnectivityMonitor] instance.
 */
object NetworkMonitorDefinition : Function2<Scope, ParametersHolder, ConnectivityMonitor> {

    override fun invoke(scope: Scope, params: ParametersHolder): ConnectivityMonitor {
        // The result comes from [AppModule.provideNotificationHelper] applied to [b_2.a] of the
        // scope; [params] is never read.
        return AppModule.provideNotificationHelper(b_2.a(scope))
    }


}
