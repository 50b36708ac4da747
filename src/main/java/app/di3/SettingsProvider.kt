package app.di3

import app.call.ParticipantViewStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters

object SettingsProvider :
    Function2<KoinParameters, ParametersHolder, ParticipantViewStateHolder?> {

    override fun invoke(
        scope: KoinParameters,
        params: ParametersHolder
    ): ParticipantViewStateHolder? {
        // Ignores both scope and parameters. The result may be null.
        return AppModule.provideDefaultHandler()
    }
}
