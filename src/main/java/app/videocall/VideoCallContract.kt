package app.videocall

import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.videocall.VideoRoomResponse
import io.reactivex.Single

/**
 * What the video-call relative picker (app.relatives.RelativeListPresenter) asks the backend: the
 * relatives of a resident and a new video room for one of them (`POST /call/video/room`).
 */
interface VideoCallContract {
    fun fetchRelatives(residentId: Long): Single<VoRelativeList>

    /** A new video room for the given user, answered as a VideoRoomResponse. */
    fun createVideoRoom(roomId: Long): Single<Any>

    fun requestVideoRoom(receiverUserId: Long): Single<VideoRoomResponse> =
        createVideoRoom(receiverUserId).cast(VideoRoomResponse::class.java)
}
