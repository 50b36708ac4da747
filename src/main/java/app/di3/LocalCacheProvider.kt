package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters
import org.koin.android.ext.koin.androidContext
import com.twilio.audioswitch.AudioSwitch

object LocalCacheProvider :
    Function2<KoinParameters, ParametersHolder, AudioSwitch?> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): AudioSwitch? {
        // The declared result is nullable, so anything that depends on this AudioSwitch must
        // handle null.
        val ctx = scope.androidContext()
        return AppModule.provideAnalyticsTracker(ctx)
    }
}
