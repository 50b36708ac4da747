/*
 * Implements VideoCallContract by handing each call to the apiHelper from BasePresenter and
 * returning its Single unchanged.
 */
package app.videocall

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.videocall.CreateVideoRoomRequest
import io.reactivex.Single

class VideoCallRepository(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper
): BasePresenter(
    preferenceHelper,
    apiHelper), VideoCallContract {

    override fun fetchRelatives(roomId: Long): Single<VoRelativeList> {
        return apiHelper.getRelativeListForSenior(roomId)
    }

    override fun createVideoRoom(roomId: Long): Single<Any> {
        // The room id is wrapped in a CreateVideoRoomRequest body rather than passed directly.
        val request = CreateVideoRoomRequest(roomId)
        return apiHelper.createVideoRoom(request)
    }
}
