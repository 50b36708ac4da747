package app.di3

import app.util.SupportMailer
import app.params.ParametersHolder
import app.scope.KoinParameters
import app.context.AppContextHolder

object ContextSingleProvider : Function2<KoinParameters, ParametersHolder, SupportMailer> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): SupportMailer {
        val ctx = AppContextHolder.getContext(scope)
        // Builds the SupportMailer from the scope's context alone. No call parameters are read.
        return AppModule.provideAppInfo(ctx)
    }
}
