/*
 * Koin definition for the audio device switcher, which AppModule builds from the application
 * context; the declared result type allows null.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import com.twilio.audioswitch.AudioSwitch

object AudioSwitchProvider :
    Function2<Scope, ParametersHolder, AudioSwitch?> {
    override fun invoke(scope: Scope, params: ParametersHolder): AudioSwitch? {
        val ctx = scope.androidContext()
        return AppModule.provideAudioSwitch(ctx)
    }
}
