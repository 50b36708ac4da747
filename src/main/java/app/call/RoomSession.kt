package app.call

import android.os.Handler
import android.os.Looper
import com.twilio.video.Room
import de.elridor.videocall.call.room.CallRoomManager

/**
 * While a room is connected, asks it for statistics once a second and hands them to the manager.
 */
class RoomSession(
    private val roomManager: CallRoomManager,
    private val room: Room
) {
    private val handler = Handler(Looper.getMainLooper())

    private val requestStats = object : Runnable {
        override fun run() {
            room.getStats { reports -> roomManager.publishStats(reports) }
            handler.postDelayed(this, STATS_INTERVAL_MS)
        }
    }

    fun start() {
        handler.post(requestStats)
    }

    fun stop() {
        handler.removeCallbacks(requestStats)
    }

    companion object {
        private const val STATS_INTERVAL_MS = 1000L
    }
}
