// Stand-in for Twilio's video cloud (it cannot be had here, and the served video-android's native
// library does not load off a device): where that library cannot be loaded, connecting hands the
// room listener a room that fails to connect with Twilio's signalling error, and no local camera or
// microphone track is made. Where the library loads, callers use the real Video.connect.
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper

object VideoCloudStandIn {

    /** True when video-android's native library cannot be loaded in this process. */
    val active: Boolean by lazy {
        try {
            System.loadLibrary("twilio_video_android_so")
            false
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Like Video.connect, on the calling thread's Looper: the listener gets onConnectFailure with
     * code 53000 once the caller has the room.
     */
    fun connect(context: Context, connectOptions: ConnectOptions, listener: Room.Listener): Room {
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        val room = Room(context, connectOptions.roomName ?: "", handler, listener)
        handler.post {
            listener.onConnectFailure(
                room,
                TwilioException(
                    TwilioException.SIGNALING_CONNECTION_ERROR_EXCEPTION,
                    "Signaling connection error",
                    "The video service cannot be reached here"
                )
            )
        }
        return room
    }
}
