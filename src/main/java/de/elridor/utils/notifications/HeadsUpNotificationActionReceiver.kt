/*
 * Handles the buttons of the incoming video call notification posted by
 * HeadsUpNotificationService. The "CALL_ACTION_KEY" extra chooses the path. A response opens
 * VideoCallActivity in a new task. Every other value, including the cancel action, counts as a
 * rejection that reports REJECTED to the server on the io scheduler. Both paths read the VideoRoom
 * from "video_room_data", do nothing without it, and stop the notification service so the ringing
 * ends.
 */
package de.elridor.utils.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.videocall.RegisterVideoCallAction
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest
import de.elridor.videocall.call.view.VideoCallActivity
import javax.inject.Inject
import videoroom.VideoRoom
import receiver.BaseNotificationReceiver
import app.remote.ApiHelper
import app.util.SchedulerProvider

@AndroidEntryPoint
class HeadsUpNotificationActionReceiver : BaseNotificationReceiver() {
  @Inject
  public lateinit var preferenceHelper: AppPreferences

  @Inject
  public lateinit var apiHelper: ApiHelper

  @Inject
  public lateinit var schedulerProvider: SchedulerProvider

  override fun onReceive(
    context: Context,
    intent: Intent,
  ) {
    super.onReceive(context, intent)
    // Only "VIDEO_CALL_RESPONSE_ACTION" accepts the call; a missing key also lands in the reject
    // branch.
    when (intent.getStringExtra("CALL_ACTION_KEY")) {
      "VIDEO_CALL_RESPONSE_ACTION" -> {
        handleVideoCallResponse(context, intent)
      }

      else -> {
        handleVideoCallReject(context, intent)
      }
    }
  }

  /**
   * handles video call.
   *
   * @param context app context
   * @param intent to fetch data from
   *
   * @return Unit
   */
  private fun handleVideoCallResponse(
    context: Context,
    intent: Intent,
  ) {
    val videoRoomData: VideoRoom? = intent.getParcelableExtra("video_room_data")
    videoRoomData?.let {
      val videoCallIntent = VideoCallActivity.createIntent(context, videoRoomData)
      // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, as there is
      // no calling task.
      videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(videoCallIntent)
      stopCallService(context, videoRoomData.roomId.toInt())
    }
  }

  /**
   * stops call service
   *
   * @param context app context.
   * @param notificationID id of the notification.
   * */
  private fun stopCallService(context: Context, notificationID: Int) {
    // Stops the service by class, so whichever call it is showing is removed.
    val serviceIntent = Intent(context, HeadsUpNotificationService::class.java)
    context.stopService(serviceIntent)
  }

  /**
   *  On Call reject
   *  @param context app context
   *  @param intent to fetch date from
   *
   *  Unit
   * */
  @SuppressLint("CheckResult")
  private fun handleVideoCallReject(context: Context, intent: Intent) {
    val videoRoomData: VideoRoom? = intent.getParcelableExtra("video_room_data")
    videoRoomData?.let {
      // The service is stopped before the request is sent, so the ringing ends whatever the
      // request's outcome.
      stopCallService(context, videoRoomData.roomId.toInt())
      // Needs a stored profile with an id, else this throws before any request; success is ignored
      // and errors go through acceptError to CrashLogger, which records them with Crashlytics.
      apiHelper.registerVideoCallAction(
        RegisterVideoCallActionRequest(
          videoRoomData.roomName,
          videoRoomData.roomId,
          preferenceHelper.userProfile!!.id!!,
          RegisterVideoCallAction.REJECTED,
        ),
      ).subscribeOn(schedulerProvider.ioScheduler).subscribe({ noOp() }, { acceptError(CrashLogger, it) })
    }
  }

  private fun noOp() {
    // No function required.
  }

  private fun acceptError(onError: (Throwable) -> Unit, o: Throwable) {
    return onError(o)
  }

  /**
   * Being a function object, it can be passed as a plain (Throwable) -> Unit handler.
   */
  private object CrashLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
      logError(p1)
    }

    fun logError(e: Throwable) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }
}
