package app.notification.routing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import de.elridor.R

/**
 * The notification an upload worker shows when a post could not be uploaded. The worker's post id
 * is the notification id, so a post has at most one such notification and a later success cancels
 * it.
 */
object UploadNotifier {

    private const val CHANNEL_ID = "Uploads"

    private fun manager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun isNotificationShown(context: Context, id: Int): Boolean =
        manager(context).activeNotifications.any { it.id == id }

    fun cancelNotification(context: Context, id: Int) {
        manager(context).cancel(id)
    }

    /**
     * The post's text, when it has one, is the notification's text.
     */
    fun showUploadFailedNotification(context: Context, id: Int, content: String?) {
        val manager = manager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.upload_failed_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setContentTitle(context.getString(R.string.upload_failed_title))
            .setContentText(content)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    fun showFailedNotification(context: Context, id: Int, content: String?) =
        showUploadFailedNotification(context, id, content)
}
