/*
 * Drives the profile editor end to end under Robolectric on a 1600dp-high screen. openEditor logs
 * in, opens the Settings tab's Edit profile entry and waits for the loaded form. The first test
 * changes the first name and replaces the photo. It goes through the chooser dialog, the capture
 * screen and the image editor, and hands each finished screen's result to its caller with
 * returnResult. It then saves and reopens the form. The second test walks the validation rules
 * field by field and watches the save button's enabled state.
 */
package de.elridor.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import de.elridor.R
import de.elridor.imageedit.ImageEditorActivity
import de.elridor.testing.AppRun
import de.elridor.usereditprofile.view.UserEditProfileActivity
import de.elridor.utils.MediaCaptureActivity
import java.io.File
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.data.local.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Edit one's profile and photo, from the Settings tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EditProfileTest : AppRun() {

    /** Settings, then its Edit profile entry, loaded. */
    private fun openEditor(home: HomeScreenActivity): UserEditProfileActivity {
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Edit profile"))
        tap(home.window.decorView, "Edit profile")
        // Waits until the editor shows the existing last name, so the profile has been read into
        // the form before any field is changed.
        return follow(home, UserEditProfileActivity::class.java).also { assertTrue(showsSoon(it, "Meier")) }
    }

    @Test
    fun relativeEditsHisNameAndPhoto() {
        val home = logIn()
        val edit = openEditor(home)
        edit.findViewById<EditText>(R.id.profile_form_name_input).setText("Maximilian")

        // A new photo from the gallery, through the image editor.
        edit.findViewById<View>(R.id.profile_form_title).performClick()
        // The title click opens a dialog; idling first lets it appear so getLatestDialog finds it
        // rather than nothing.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linear_text_caption).performClick()
        // Storage read permission is granted on the shadow application before the choice is
        // followed, so the gallery route can proceed to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val capture = follow(edit, MediaCaptureActivity::class.java)
        // The intent the capture screen launched for the gallery; it is answered below with a file
        // URI as the gallery's result.
        val pick = startedBy(capture)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // A real 4x4 ARGB image encoded as PNG, so the image editor gets a decodable picture
        // rather than arbitrary bytes.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val editor = follow(capture, ImageEditorActivity::class.java)
        editor.findViewById<View>(R.id.action).performClick()
        assertTrue(idleUntil { editor.isFinishing })
        // Results are handed back one hop at a time, editor to capture and then capture to the
        // profile form, which gets the edited photo.
        returnResult(editor, capture)
        returnResult(capture, edit)

        edit.findViewById<View>(R.id.edit_user_save).performClick()
        assertTrue(idleUntil { edit.isFinishing })
        returnResult(edit, home)
        // The home screen shows the new first name joined with the unchanged last name once the
        // save has gone through.
        assertTrue(showsSoon(home, "Maximilian Meier"))
        // The stand-in answered the multipart upload with the stored image, which the app keeps.
        assertNotNull(GlobalContext.get().get<AppPreferences>().userProfile?.profileImage)

        // Read again, the profile holds the new name; unchanged, it cannot be saved.
        val again = openEditor(home)
        assertEquals("Maximilian", again.findViewById<EditText>(R.id.profile_form_name_input).text.toString())
        // The reopened form matches what is stored, so save stays disabled until something is
        // edited.
        assertFalse(again.findViewById<View>(R.id.edit_user_save).isEnabled)
    }

    @Test
    fun namesAreRequiredAndThePhoneMustBeValid() {
        val home = logIn()
        val edit = openEditor(home)
        val save = edit.findViewById<View>(R.id.edit_user_save)
        // A name of only a space counts as missing.
        edit.findViewById<EditText>(R.id.profile_form_name_input).setText(" ")
        assertTrue(shows(edit.window.decorView, "Please enter a first name.") && !save.isEnabled)
        edit.findViewById<EditText>(R.id.profile_form_name_input).setText("Max")
        // Clearing this input is what raises the last-name message; the next step refills it so
        // only the phone is left to test.
        edit.findViewById<EditText>(R.id.profile_form_email_input).setText("")
        assertTrue(shows(edit.window.decorView, "Please enter a last name.") && !save.isEnabled)
        edit.findViewById<EditText>(R.id.profile_form_email_input).setText("Meier")
        // Letters make the number invalid; the value that follows, a plus sign and digits, is
        // accepted.
        edit.findViewById<EditText>(R.id.profile_form_phone_input).setText("12ab")
        assertTrue(shows(edit.window.decorView, "Please enter a valid phone number.") && !save.isEnabled)
        edit.findViewById<EditText>(R.id.profile_form_phone_input).setText("+4915112345699")
        // With all three fields valid again, save becomes enabled.
        assertTrue(save.isEnabled)
    }
}
