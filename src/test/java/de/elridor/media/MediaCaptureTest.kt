/*
 * Exercises media attached from the post editor: picking too many photos, recording audio,
 * deleting it, recording again and publishing, and a denied permission. photos writes small PNG
 * files to the cache directory to serve as gallery items. Each step follows the activity the
 * previous tap started and hands its result back with returnResult, so the editor receives what a
 * device's picker or recorder would return. The recording test checks both the home card and the
 * post stored on the backend.
 */
package de.elridor.media

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import de.elridor.R
import de.elridor.audiorecording.view.AudioRecordingActivity
import de.elridor.postcreate.PostCreateFragment
import de.elridor.storycreate.view.StoryCreateActivity
import de.elridor.testing.AppRun
import de.elridor.utils.MediaCaptureActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Pick, edit and record media; from the post editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MediaCaptureTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Photos in the device's gallery. */
    private fun photos(count: Int) = (1..count).map { n ->
        File(app.cacheDir, "photo$n.png").apply {
            // A 4x4 bitmap is enough for a readable PNG file; PNG is lossless, so the quality of
            // 100 has no effect.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun employeePicksTooManyPhotosForAPost() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(idleUntil { home.findViewById<View>(R.id.fab)?.isShown == true })
        home.findViewById<View>(R.id.fab).performClick()
        val create = follow(home, StoryCreateActivity::class.java)
        assertTrue(showsSoon(create, "Recipients"))
        create.findViewById<View>(R.id.complaintFormFooter).performClick()
        // Waits until a fragment holds a child fragment, the attachment dialog, before the latest
        // dialog is read.
        assertTrue(idleUntil { create.supportFragmentManager.fragments.any { it.childFragmentManager.fragments.isNotEmpty() } })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.captionText).performClick()

        // The user allows the gallery and picks 12 photos; a post takes 10.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val capture = follow(create, MediaCaptureActivity::class.java)
        val picked = photos(12).map { ClipData.Item(Uri.fromFile(it)) }
        // ClipData takes its first item in the constructor; the other eleven are added one by one,
        // so the clip holds all 12 photos.
        val clip = ClipData("photos", arrayOf("image/png"), picked[0]).apply { picked.drop(1).forEach(::addItem) }
        // Delivers the clip as the result of the picker intent that the capture screen started.
        shadowOf(capture).receiveResult(startedBy(capture), Activity.RESULT_OK, Intent().apply { clipData = clip })
        // The 12 picked photos come back trimmed to 10.
        assertEquals(10, MediaCaptureActivity.getSelectedImageList(shadowOf(capture).resultIntent).size)
        returnResult(capture, create)
        assertTrue(showsSoon(create, "You can attach up to 10 photos."))
    }

    @Test
    fun aRecordingInANewPostIsDeletedRecordedAgainAndPosted() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val create = openPostEditor(home)
        create.findViewById<EditText>(R.id.complaintFormInputText).setText(SONG)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val player = { create.findViewById<View>(R.id.complaintFormPlayer) }
        /** Records, stops and takes the recording, which comes back into the editor. */
        fun record() {
            val capture = follow(create, MediaCaptureActivity::class.java)
            val recorder = follow(capture, AudioRecordingActivity::class.java)
            // Started and stopped at once: while it records, the screen's timer reposts itself with
            // no delay, so the looper is not run in between.
            recorder.findViewById<View>(R.id.profileTitle).performClick()
            recorder.findViewById<View>(R.id.profileTitle).performClick()
            recorder.findViewById<View>(R.id.profileIcon).performClick()
            // What the microphone gives on a device; Robolectric's MediaRecorder writes no file.
            File(shadowOf(recorder).resultIntent.data!!.path!!).writeBytes(ByteArray(2048) { (it % 256).toByte() })
            returnResult(recorder, capture)
            returnResult(capture, create)
            // Both the player and its delete button must show before the recording counts as taken
            // back into the editor.
            assertTrue(idleUntil { player().isShown && create.findViewById<View>(R.id.delete_audio)?.isShown == true })
        }
        // "More", then the voice recording.
        tap(create.findViewById(R.id.complaintFormCounter))
        val more = dialogOf(create.supportFragmentManager.fragments.first { it is PostCreateFragment }, "AttachmentGalleryDialogFragment")
        tap(more.requireView().findViewById(R.id.titleText))
        record()
        pause()
        // Deleting must hide the player before a second recording is made.
        tap(create.findViewById(R.id.delete_audio))
        assertTrue(idleUntil { !player().isShown })
        // The editor offers a new recording in its place.
        tap(create.findViewById(R.id.complaintFormHint))
        record()

        publishTo(create, home, "Erna Schmidt")
        // Home shows the new voice post's card with its player.
        assertTrue(scrollTo(home, SONG))
        assertTrue(rowWith(home.window.decorView, SONG).findViewById<View>(R.id.audio_play).isShown)
        // The post must show on home first; after going online, the test waits until its single
        // media file is complete on the backend.
        goOnline()
        val stored = { storedPost(SONG)?.content }
        assertTrue(idleUntil { stored()?.media?.singleOrNull()?.full?.isComplete == true })
        // Text plus a recording is stored as an AUDIO post whose file has an audio content type.
        assertEquals("AUDIO", stored()!!.type)
        assertTrue(stored()!!.media.single().full!!.contentType.startsWith("audio/"))
    }

    @Test
    fun aDeniedPermissionComesBackToTheCaller() {
        val home = logIn()
        // Without the user's consent the gallery does not open.
        val denied = Robolectric.buildActivity(MediaCaptureActivity::class.java, MediaCaptureActivity.createGalleryIntent(home, 0)).setup().get()
        // -1 is Android's PERMISSION_DENIED; the screen must finish with a result that reads as a
        // permission failure.
        denied.onRequestPermissionsResult(3, MediaCaptureActivity.storagePermissions, intArrayOf(-1))
        assertTrue(denied.isFinishing && MediaCaptureActivity.isPermissionFailure(shadowOf(denied).resultIntent))
    }

    companion object {
        const val SONG = "Erna sang her favourite song today."
    }
}
