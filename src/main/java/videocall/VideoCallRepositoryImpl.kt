package videocall

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.videocall.CreateVideoRoomRequest
import io.reactivex.Single

/**
 * Repository for video rooms and bookings. Local state comes from preferenceHelper, and every
 * network call is handed to apiHelper with its Single returned as is, with no caching or error
 * mapping.
 */
class VideoCallRepositoryImpl(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter<AppPreferences, ApiHelper>(preferenceHelper, apiHelper), ProfileDataSource {

    override fun getBookingsForMonth(fromYear: Int, fromMonth: Int, userId: Long): Single<Any> =
        apiHelper.getBookingsForMonth(fromYear, fromMonth, userId)

    override fun getFeatures(): FeaturesResponse? {
        return preferenceHelper.features
    }

    override fun isVideoCallEnabled(): Boolean {
        return preferenceHelper.isLoggedIn
    }

    override fun getRoomById(id: Long): Single<Any?> {
        return apiHelper.getRoomById(id)
    }

    override fun getRoomParticipants(id: Long): Single<Any?> {
        return apiHelper.getRoomParticipants(id)
    }

    override fun leaveRoom(id: Long): Single<Any?> {
        return apiHelper.leaveRoom(id)
    }

    override fun endRoom(id: Long): Single<Any?> {
        return apiHelper.endRoom(id)
    }

    /**
     * The only call here that builds a request body: the booking id is wrapped in a
     * CreateVideoRoomRequest.
     */
    override fun createVideoRoom(bookingId: Long): Single<Any?> {
        return  apiHelper.createVideoRoom(CreateVideoRoomRequest(bookingId))
    }

}
