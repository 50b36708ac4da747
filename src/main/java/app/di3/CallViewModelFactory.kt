/*
 * Builds a CallViewModel for Koin. Four collaborators are resolved from the scope by type, and the
 * video room comes from the first injection parameter the caller supplies.
 */
package app.di3

import de.elridor.videocall.call.view.CallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for CallViewModel with video conference dependencies
 */
internal object CallViewModelFactory : Function2<Scope, ParametersHolder, CallViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallViewModel {
        return CallViewModel(
            videoCallRepository = scope.get(),
            roomManager = scope.get(),
            audioSwitch = scope.get(),
            participantManager = scope.get(),
            videoRoom = parameters.component1()
        )
    }
}
