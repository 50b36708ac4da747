/*
 * Hosts the incoming-call answer screen so it can appear over the lock screen and turn the display
 * on. createIntent puts the VideoRoom into an extra. On first creation, onCreate reads the room
 * back and passes it to VideoCallAnswerFragment. Going back stops HeadsUpNotificationService
 * before the activity finishes.
 */
package de.elridor.videocall.answer.view

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.utils.notifications.HeadsUpNotificationService
import de.elridor.videocall.answer.fragment.view.VideoCallAnswerFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import videoroom.VideoRoom

@AndroidEntryPoint
class VideoCallAnswerActivity : Hilt_VideoCallAnswerActivity() {

    /**
     * Replaces the default back handling: it stops HeadsUpNotificationService and then finishes
     * the activity.
     */
    override fun onBackPressed() {
        stopService(Intent(this, HeadsUpNotificationService::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityVideoCallAnswer)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            // From API 33 the typed lookup is used. Older versions cast the untyped extra, which
            // gives null for a missing or other-typed value, and the !! below then throws.
            val videoRoom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_VIDEO_ROOM_ANSWER, VideoRoom::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_VIDEO_ROOM_ANSWER) as? VideoRoom
            }
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds2.fragmentContainer, VideoCallAnswerFragment
                    .newInstance(videoRoom!!), "VideoCallAnswerFragment")
                .commit()
        }
        // From API 27 these behaviours are set by activity methods; earlier versions need the
        // matching window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // With a null callback the dismissal is requested without acting on its outcome.
        keyguardManager.requestDismissKeyguard(this, null)
    }

    companion object {

        private const val EXTRA_VIDEO_ROOM_ANSWER = "EXTRA_VIDEO_ROOM_ANSWER"

        fun createIntent(context: Context?, videoRoom: VideoRoom): Intent {
            return Intent(context, VideoCallAnswerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_ROOM_ANSWER, videoRoom)
            }
        }
    }
}
