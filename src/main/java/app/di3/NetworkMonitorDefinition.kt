package app.di3

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util.ConnectivityMonitor
import org.koin.android.ext.koin.androidContext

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
        // The result comes from [AppModule.provideConnectivityMonitor] applied to the [androidContext] of the
        // scope; [params] is never read.
        return AppModule.provideConnectivityMonitor(scope.androidContext())
    }


}
