/*
 * Koin definition that builds a ContextUtil from the scope's Android context, which throws if Koin
 * was started without one. Call parameters are ignored.
 */
package app.di3

import app.util.ContextUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextUtilDefinition : Function2<Scope, ParametersHolder, ContextUtil> {
    /**
     * ContextUtil needs only the context source.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContextUtil =
        ContextUtil(scope.androidContext())
}
