/*
 * Runs a foreground service that shows a notification for a video room. start passes the room as
 * the "ROOM" extra and launches the service in foreground mode. onStartCommand reads the room back
 * and posts the notification built by VideoCallNotificationBuilder under id 1. stop ends the
 * service, and onDestroy removes the notification.
 */
package de.elridor.videocall.call.room

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import app.call.VideoCallNotificationBuilder
import videoroom.VideoRoom

class VideoService : Service() {

    companion object {

        /**
         * Set true on each start command and false on destroy.
         */
        private var running = false

        fun start(context: Context, room: VideoRoom) {
            context.startForegroundService(
                Intent(context, VideoService::class.java).also {
                    it.putExtra("ROOM", room)
                }
            )
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, VideoService::class.java))
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startForegroundNotification(intent)
        running = true
        // If the system kills the process, the service is not recreated.
        return START_NOT_STICKY
    }

    private fun startForegroundNotification(intent: Intent?) {
        if (intent != null) {
            val room = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("ROOM", VideoRoom::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("ROOM") as? VideoRoom
            }
            // When there is no room extra, no foreground notification is posted.
            room?.let {
                startForeground(
                    1,
                    VideoCallNotificationBuilder(this).build(it)
                )
            }
        }
    }
}
