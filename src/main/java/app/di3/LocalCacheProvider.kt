package app.di3

import app.params.ParametersHolder
import app.scope.KoinParameters
import app.context.AppContextHolder
import app.audio.AudioSwitch

object LocalCacheProvider :
    Function2<KoinParameters, ParametersHolder, AudioSwitch?> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): AudioSwitch? {
        // The declared result is nullable, so anything that depends on this AudioSwitch must
        // handle null.
        val ctx = AppContextHolder.getContext(scope)
        return AppModule.provideAnalyticsTracker(ctx)
    }
}
