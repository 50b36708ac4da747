package app.di3

import de.elridor.videocall.call.room.CallRoomManager
import app.params.ParametersHolder
import app.scope.KoinParameters
import app.context.AppContextHolder

object CallRoomProvider : Function2<KoinParameters, ParametersHolder, CallRoomManager?> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): CallRoomManager {
        // Built directly from the scope's context. No call parameters are read.
        return AppModule.provideVideoCallRoom(AppContextHolder.getContext(scope))
    }
}
