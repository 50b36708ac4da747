/*
 * Screen that hosts a video call: it keeps the display on and lets the layout extend past the
 * window limits. It puts one VideoCallingFragment, built from the VideoRoom passed in the intent,
 * into the fragment container. If the intent asks for it, it also stops the heads-up notification
 * service.
 */
package de.elridor.videocall.call.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.resources.LayoutIds
import app.resources.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.utils.notifications.HeadsUpNotificationService
import videoroom.VideoRoom

@AndroidEntryPoint
class VideoCallActivity: Hilt_VideoCallActivity() {
    companion object {
        /**
         * Builds the launch intent. The extra keys must match the ones onCreate reads.
         */
        fun createIntent(context: Context?,
                         videoRoom: VideoRoom,
                         stopNotificationService: Boolean = false): Intent {
            return Intent(context, VideoCallActivity::class.java).apply {
                putExtra("EXTRA_VIDEO_ROOM", videoRoom)
                putExtra("EXTRA_STOP_NOTIFICATION_SERVICE", stopNotificationService)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_video_call)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The fragment is added only when the activity is first created, because after a
        // recreation the fragment manager already has it back. If the VideoRoom extra is missing,
        // the !! throws.
        if (savedInstanceState == null) {
            val fragment = VideoCallingFragment.newInstance(
                intent.getParcelableExtra("EXTRA_VIDEO_ROOM")!!
            )
            supportFragmentManager.beginTransaction().replace(ViewIds.fragment_container, fragment).commitNow()
        }

        val stopNotificationService = intent.getBooleanExtra("EXTRA_STOP_NOTIFICATION_SERVICE", false)
        // Stopped only when the caller sets the flag.
        if (stopNotificationService) {
            val notService = Intent(this, HeadsUpNotificationService::class.java)
            stopService(notService)
        }
    }
}
