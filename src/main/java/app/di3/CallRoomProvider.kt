package app.di3

import de.elridor.videocall.call.room.CallRoomManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters
import org.koin.android.ext.koin.androidContext

object CallRoomProvider : Function2<KoinParameters, ParametersHolder, CallRoomManager?> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): CallRoomManager {
        // Built directly from the scope's context. No call parameters are read.
        return AppModule.provideVideoCallRoom(scope.androidContext())
    }
}
