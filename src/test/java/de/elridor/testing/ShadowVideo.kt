package de.elridor.testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.twilio.video.AudioOptions
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A device connects to the video service with video-android's native library, which the JVM lacks:
 * here the connection fails as an unreachable video server's does (53000), on the connecting
 * thread's Looper once the caller has the room, so the call screens end and report.
 */
@Implements(Video::class)
class ShadowVideo {
    companion object {
        @JvmStatic
        @Implementation
        fun connect(context: Context, connectOptions: ConnectOptions, listener: Room.Listener): Room {
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            val roomName = ReflectionHelpers.callInstanceMethod<String?>(connectOptions, "getRoomName") ?: ""
            val room = ReflectionHelpers.callConstructor(Room::class.java,
                ClassParameter.from(Context::class.java, context), ClassParameter.from(String::class.java, roomName),
                ClassParameter.from(Handler::class.java, handler), ClassParameter.from(Room.Listener::class.java, listener))
            val error = ReflectionHelpers.callConstructor(TwilioException::class.java,
                ClassParameter.from(Int::class.javaPrimitiveType, TwilioException.SIGNALING_CONNECTION_ERROR_EXCEPTION),
                ClassParameter.from(String::class.java, "Signaling connection error"),
                ClassParameter.from(String::class.java, "The video service cannot be reached here"))
            handler.post { listener.onConnectFailure(room, error) }
            return room
        }
    }

    /** The microphone is the native library's too: no track is made. */
    @Implements(LocalAudioTrack::class)
    class ShadowLocalAudioTrack {
        companion object {
            @JvmStatic
            @Implementation
            fun create(context: Context, enabled: Boolean, options: AudioOptions?): LocalAudioTrack? = null
        }
    }
}
