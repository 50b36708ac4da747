package app.call

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tvi.webrtc.Camera2Enumerator

/**
 * Connects to a call room and builds the local microphone and camera tracks published in it.
 */
class LocalVideoCallFactory(
    private val context: Context,
    private val connectOptionsFactory: RoomConnectOptionsFactory
) {

    /**
     * The identity travels inside the access token, so the connect options need only the token and
     * the room name. Twilio delivers the listener's callbacks on the thread that connects, which
     * must have a Looper, hence the main thread.
     */
    suspend fun connect(accessToken: String, roomName: String, identity: String, listener: Room.Listener): Room {
        val connectOptions = connectOptionsFactory.buildConnectOptions(accessToken, accessToken, roomName)
        return withContext(Dispatchers.Main) { Video.connect(context, connectOptions, listener) }
    }

    fun createAudioTrack(): LocalAudioTrack? =
        LocalAudioTrack.create(context, true, connectOptionsFactory.buildAudioOptions())

    /**
     * Films with the front camera when there is one, else with the first camera. Null when the
     * device has no camera.
     */
    fun createVideoTrack(): LocalVideoTrack? {
        val cameraId = frontCameraId() ?: cameraIds().firstOrNull() ?: return null
        return LocalVideoTrack.create(context, true, Camera2Capturer(context, cameraId))
    }

    fun cameraIds(): List<String> = Camera2Enumerator(context).deviceNames.toList()

    fun frontCameraId(): String? {
        val enumerator = Camera2Enumerator(context)
        return enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
    }
}
