/*
 * Runs as a short-lived foreground service that rings for an incoming video call. Each start
 * command reads a VideoRoom and posts a call notification keyed by the room id, with reject and
 * accept actions and a full-screen intent to VideoCallAnswerActivity. Reject is broadcast to
 * HeadsUpNotificationActionReceiver. Accept opens VideoCallActivity directly on Android 12 and
 * later and goes through the receiver before that. A timer set in onCreate stops the service after
 * 30 seconds, matching the notification timeout.
 */
package de.elridor.utils.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.videocall.answer.view.VideoCallAnswerActivity
import de.elridor.videocall.call.view.VideoCallActivity
import videoroom.VideoRoom
import de.elridor.R
import java.util.Timer
import java.util.TimerTask

class HeadsUpNotificationService : HiltHeadsUpNotificationService() {
  private val timer = Timer()

  /**
   * Runs on the timer's thread; stopSelf leads to onDestroy, which cancels the timer.
   */
  private var stopServiceTask: TimerTask = object : TimerTask() {
    override fun run() {
      stopForeground(true)
      stopSelf()
    }
  }

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    // Scheduled once per service instance, not per start command, so a second call arriving while
    // running does not reset the 30 seconds.
    timer.schedule(stopServiceTask, 30000)
  }

  @SuppressLint("UnspecifiedImmutableFlag")
  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int,
  ): Int {
    // API 33 added the typed lookup; older versions cast safely, so a wrong type yields null.
    val videoRoom: VideoRoom? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent?.getParcelableExtra("video_room_data", VideoRoom::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent?.getParcelableExtra<Parcelable>("video_room_data") as? VideoRoom
    }
    // A null intent, as a sticky restart delivers, or a missing room posts nothing.
    if (videoRoom != null) {
      try {
        // Long.toInt keeps the low 32 bits, so a room id of 4294967297 gives notification id 1.
        val notificationID = videoRoom.roomId.toInt()
        val cancelAction = NotificationCompat.Action.Builder(
          R.drawable.ic_call_reject,
          buildStyledText(R.string.reject_call, R.color.call_reject),
          createCancelIntent(videoRoom),
        ).build()
        val receiveAction = NotificationCompat.Action.Builder(
          R.drawable.ic_call_accept,
          buildStyledText(R.string.accept_call, R.color.call_accept),
          createResponseIntent(videoRoom),
        ).build()
        // Used both as the full-screen alert and as the tap target; FLAG_UPDATE_CURRENT replaces
        // the extras of a matching pending intent, so the latest room is opened.
        val fullScreenPendingIntent = PendingIntent.getActivity(
          this,
          0,
          VideoCallAnswerActivity.createIntent(this, videoRoom),
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,

        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Called on every start; re-creating an existing channel id does not change its sound or
        // vibration, so those settings apply only when the channel is first made.
        createNotificationChannel(notificationManager)
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
          .setVisibility(1)
          .setSmallIcon(R.mipmap.notification_icon)
          .setContentTitle(videoRoom.profileName)
          .setContentText(getString(R.string.incoming_video_call))
          .setPriority(2)
          .setCategory(NotificationCompat.CATEGORY_CALL)
          .addAction(cancelAction)
          .addAction(receiveAction)
          .setAutoCancel(true)
          .setOnlyAlertOnce(false)
          .setOngoing(true)
          .setTimeoutAfter(30000L) // 30sec
          .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
          .setFullScreenIntent(fullScreenPendingIntent, true)
          .setContentIntent(fullScreenPendingIntent)
          .setDefaults(-1)

        // Any failure in building or posting is printed and recorded, and START_STICKY is still
        // returned.
        startForeground(
          notificationID,
          notificationBuilder.build(),
        )
      } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    }
    // START_STICKY asks the system to recreate a killed service, passing a null intent.
    return START_STICKY
  }

  /**
   * Creates notification channel for call notifications.
   * */
  private fun createNotificationChannel(notificationManager: NotificationManager) {
    val channel = NotificationChannel(
      CHANNEL_ID,
      CHANNEL_NAME,
      NotificationManager.IMPORTANCE_HIGH,
    )
    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    channel.description = "Call Notifications"
    channel.setSound(
      RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
      AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setLegacyStreamType(AudioManager.STREAM_RING) // Set to the ringtone stream
        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        .build(),
    )

    val vibrationPattern = longArrayOf(500, 1000, 500) // Wait for 500ms, vibrate for 1000ms, wait for 500ms
    channel.vibrationPattern = vibrationPattern

    notificationManager.createNotificationChannel(channel)
  }

  /**
   * Builds styled text for notification actions with a specified text color.
   *
   * @param resId The resource ID of the text string.
   * @param colorResId The resource ID of the text color to apply.
   * @return A `Spannable` with the specified text and color.
   */
  private fun buildStyledText(@StringRes resId: Int, @ColorRes colorResId: Int): Spannable {
    // The color span runs from 0 to the full length of the resource text.
    val spannableString = SpannableString(getText(resId))
    // Apply text color from resources
    spannableString.setSpan(ForegroundColorSpan(getColor(colorResId)), 0, spannableString.length, 0)
    return spannableString
  }

  @SuppressLint("UnspecifiedImmutableFlag", "WrongConstant")
  private fun createCancelIntent(
    videoRoom: VideoRoom,
  ): PendingIntent {
    val intent = Intent(this, HeadsUpNotificationActionReceiver::class.java)
    intent.putExtra("CALL_ACTION_KEY", "VIDEO_CALL_CANCEL_ACTION")
    intent.putExtra("video_room_data", videoRoom)
    intent.action = "VIDEO_CALL_CANCEL_ACTION"
    // Request code 1201 and the cancel action differ from the accept broadcast's, so under
    // FLAG_UPDATE_CURRENT neither pending intent overwrites the other.
    return PendingIntent.getBroadcast(
      this,
      1201,
      intent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,

    )
  }

  @SuppressLint("UnspecifiedImmutableFlag", "WrongConstant")
  private fun createResponseIntent(
    videoRoom: VideoRoom,
  ): PendingIntent {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Android 12 and above: Use PendingIntent for Activity
      val intent = VideoCallActivity.createIntent(this, videoRoom, true)
      PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,

      )
      // Use TaskStackBuilder for a more controlled approach
      TaskStackBuilder.create(this).run {
        addNextIntentWithParentStack(intent) // Add back stack and the activity
        // The block's last expression, this pending intent, is what the Android 12 branch returns;
        // it starts VideoCallActivity on top of its parent stack.
        getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)!!
      }
    } else {
      // Android versions below 12: Use BroadcastReceiver to handle the action
      val intent = Intent(this, HeadsUpNotificationActionReceiver::class.java)
      intent.putExtra("CALL_ACTION_KEY", "VIDEO_CALL_RESPONSE_ACTION")
      intent.putExtra("video_room_data", videoRoom)
      intent.action = "VIDEO_CALL_RESPONSE_ACTION"
      // The receiver selects the path from CALL_ACTION_KEY, not from the intent action.
      PendingIntent.getBroadcast(
        this,
        1200,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
      )
    }
  }

  override fun onDestroy() {
    // Cancels a pending stop task when the service ends earlier, such as when the receiver stops
    // it.
    timer.cancel()
    super.onDestroy()
  }

  companion object {
    private const val CHANNEL_ID = "VideoCall"
    private const val CHANNEL_NAME = "VoIP"
  }
}
