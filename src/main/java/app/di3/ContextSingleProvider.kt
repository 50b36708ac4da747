package app.di3

import app.util.SupportMailer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters
import org.koin.android.ext.koin.androidContext

object ContextSingleProvider : Function2<KoinParameters, ParametersHolder, SupportMailer> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): SupportMailer {
        val ctx = scope.androidContext()
        // Builds the SupportMailer from the scope's context alone. No call parameters are read.
        return AppModule.provideAppInfo(ctx)
    }
}
