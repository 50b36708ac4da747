/*
 * Koin definition function that creates the CallRoomManager from the Android context through
 * AppModule.
 */
package app.di3

import de.elridor.videocall.call.room.CallRoomManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object CallRoomProvider : Function2<Scope, ParametersHolder, CallRoomManager?> {
    /**
     * The non-null return type narrows the nullable Function2 result, which Kotlin allows for an
     * override.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CallRoomManager {
        return AppModule.provideVideoCallRoom(scope.androidContext())
    }
}
