/*
 * Builds the call notification: low importance, marked ongoing so it cannot be swiped away, and
 * titled with the room's profile name. On Android 8 and later its channel is created first.
 */
package app.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import videoroom.VideoRoom

/**
 * The ongoing notification that keeps the call's foreground service alive.
 */
class VideoCallNotificationBuilder(private val context: Context) {

    fun build(room: VideoRoom): Notification {
        // Channels exist only from Android 8, and below that version the builder ignores the
        // channel id. Calling createNotificationChannel again for an existing id does not reset
        // the channel's importance, so running it on every build leaves the channel as first
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Video calls", NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle(room.profileName)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "video_call_ongoing"
    }
}
