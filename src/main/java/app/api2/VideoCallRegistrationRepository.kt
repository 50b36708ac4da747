/*
 * Sends a video call action registration for a room through AuthPrefs, and orders the request
 * arguments by the employee flag that isLoggedIn reads.
 */
package app.api2

import auth.AuthPrefs
import videoroom.VideoRoom
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.videocall.RegisterVideoCallAction
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest
import kotlinx.coroutines.coroutineScope

class VideoCallRegistrationRepository(
    private val networkDataSource: AuthPrefs,
    private val preferenceHelper: AppPreferences,
) {

    fun isLoggedIn(): Boolean= preferenceHelper.isEmployee()


    suspend fun registerVideoCall(room: VideoRoom, action: RegisterVideoCallAction) {
        coroutineScope {

          // Employees put their profile id before the room id, while others put the room id first;
          // both branches need a stored profile with an id, or the assertions throw.
          val registerVideoCallAction = if (isLoggedIn())  RegisterVideoCallActionRequest(room.name, preferenceHelper.getUserProfile()!!.id!!,room.id, action)
            else  RegisterVideoCallActionRequest(room.name,room.id , preferenceHelper.getUserProfile()!!.id!!,  action)
                networkDataSource.registerVideoCall(registerVideoCallAction)
            }

    }

    suspend fun registerAction(room: VideoRoom, action: RegisterVideoCallAction) = registerVideoCall(room, action)


}
