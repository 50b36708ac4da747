package de.elridor.videocall

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import app.resources.ViewIds
import com.google.firebase.messaging.RemoteMessage
import de.elridor.firebase.services.MyoFirebaseMessagingService
import de.elridor.utils.notifications.HeadsUpNotificationService
import de.elridor.videocall.answer.view.VideoCallAnswerActivity
import android.view.View
import app.resources.ResourceIds2
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.testing.AppRun
import de.elridor.videocall.call.view.VideoCallActivity
import de.elridor.videocall.popuplist.StartVideoCallPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import de.elridor.testing.ShadowVideo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Video calls: placing one, receiving one, taking part while the video cloud cannot be reached (ShadowVideo). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVideo::class, ShadowVideo.ShadowLocalAudioTrack::class])
class VideoCallTest : AppRun() {

    /** What the user grants when the call screen asks. */
    private fun grantCameraAndMicrophone() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * The call screen [from] opens names the other side; the video cloud cannot be reached here, so
     * the screen ends, and as it goes the call to Max (user 2) is reported: the stand-in then holds
     * [reported], in any order (each report is sent on its own).
     */
    private fun takePart(from: Activity, name: String, vararg reported: String) {
        val next = startedBy(from)
        assertEquals(VideoCallActivity::class.java.name, next.component!!.className)
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, next).setup()
        assertTrue(showsSoon(call.get(), name))
        assertTrue(idleUntil { call.get().isFinishing })
        call.pause().stop().destroy()
        assertTrue(idleUntil { backend.videoCalls().singleOrNull()?.split(": ", ", ")?.sorted() == (listOf("2") + reported).sorted() })
    }

    @Test
    fun employeeCallsARelativeFromTheResidentProfile() {
        grantCameraAndMicrophone()
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val profile = open<ResidentProfileActivity>(ResidentProfileActivity.createIntent(home, 21, null))
        assertTrue(idleUntil { profile.findViewById<View>(ResourceIds2.profileFollowing)?.hasOnClickListeners() == true })
        profile.findViewById<View>(ResourceIds2.profileFollowing).performClick()
        val popup = follow(profile, StartVideoCallPopupActivity::class.java)
        assertTrue(showsSoon(popup, "Max Meier"))
        tap(popup.window.decorView, "Max Meier")
        takePart(popup, "Max Meier", "ENDED")
    }

    /** The VIDEO_CALL push arrives: the messaging service starts the ringing service, as the system would. */
    private fun ring(push: Map<String, String>): HeadsUpNotificationService {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(MyoFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(push).build())
        val started = shadowOf(app).nextStartedService
        assertEquals(HeadsUpNotificationService::class.java.name, started.component!!.className)
        return Robolectric.buildService(HeadsUpNotificationService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun relativeIsRungAndDeclines() {
        logIn()
        backend.placeCall(1, 2)
        val notification = shadowOf(ring(backend.pushesTo(2).last())).lastForegroundNotification
        assertEquals("Anna Berger", notification.extras.getString(Notification.EXTRA_TITLE))
        notification.actions[0].actionIntent.send()
        idle()
        assertEquals(HeadsUpNotificationService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
        assertTrue(idleUntil { backend.videoCalls() == listOf("2: REJECTED") })
    }

    @Test
    fun relativeAnswersAndTakesPart() {
        grantCameraAndMicrophone()
        val home = logIn()
        backend.placeCall(1, 2)
        val notification = shadowOf(ring(backend.pushesTo(2).last())).lastForegroundNotification
        // The phone is locked when the call comes in; the answer screen shows over the lock screen.
        val keyguard = shadowOf(home.getSystemService(KeyguardManager::class.java))
        keyguard.setKeyguardLocked(true)
        val answer = open<VideoCallAnswerActivity>(shadowOf(notification.fullScreenIntent).savedIntent)
        assertTrue(showsSoon(answer, "Anna Berger"))
        answer.findViewById<View>(ViewIds.favoriteButton).performClick()
        keyguard.setKeyguardLocked(false)
        takePart(answer, "Anna Berger", "ANSWERED", "ENDED")
    }
}
