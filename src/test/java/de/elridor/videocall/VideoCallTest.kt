package de.elridor.videocall

import android.Manifest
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Video calls: placing one, receiving one, taking part on the video-cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest : AppRun() {

    /** What the user grants when the call screen asks. */
    private fun grantCameraAndMicrophone() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    @Test
    fun employeeCallsARelativeFromTheResidentProfile() {
        grantCameraAndMicrophone()
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val profile = open<ResidentProfileActivity>(ResidentProfileActivity.createIntent(home, 21, null))
        assertTrue(idleUntil { profile.findViewById<View>(ResourceIds2.profileFollowing)?.visibility == View.VISIBLE })
        profile.findViewById<View>(ResourceIds2.profileFollowing).performClick()
        val popup = follow(profile, StartVideoCallPopupActivity::class.java)
        assertTrue(showsSoon(popup, "Max Meier"))
        tap(popup.window.decorView, "Max Meier")
        val next = startedBy(popup)
        assertEquals(VideoCallActivity::class.java.name, next.component!!.className)
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, next).setup()
        assertTrue(showsSoon(call.get(), "Max Meier"))
        // The video cloud cannot be reached here: the screen ends, and as it goes the call is reported ended.
        assertTrue(idleUntil { call.get().isFinishing })
        call.pause().stop().destroy()
        assertTrue(idleUntil { backend.videoCalls() == listOf("2: ENDED") })
    }
}
