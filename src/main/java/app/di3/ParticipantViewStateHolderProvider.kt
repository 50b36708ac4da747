/*
 * Koin definition function that hands out whatever AppModule.provideParticipantViewStateHolder
 * returns, which may be null, reading nothing from the scope or parameters.
 */
package app.di3

import app.call.ParticipantViewStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParticipantViewStateHolderProvider :
    Function2<Scope, ParametersHolder, ParticipantViewStateHolder?> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ParticipantViewStateHolder? {
        return AppModule.provideParticipantViewStateHolder()
    }
}
