/*
 * Logs in as the relative, opens the invite form from the People tab and fills it. One test picks
 * a country, saves, and reads the invitation and number back in the list and profile; the other
 * walks the form's enable rules, the phone prompt, the server's refusal and a turn while
 * prompting.
 */
package de.elridor.people

import android.view.View
import android.widget.EditText
import de.elridor.R
import de.elridor.countrycode.CountryCodeActivity
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.testing.AppRun
import de.elridor.userprofile.view.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Invite a relative, with the country picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InviteRelativeTest : AppRun() {

    /**
     * Waits for Lena Meier so the list has loaded before the invite action is clicked; follow then
     * returns the started InviteRelativeActivity.
     */
    private fun openInvite(home: HomeScreenActivity): InviteRelativeActivity {
        openTab(home, R.id.people)
        assertTrue(showsSoon(home, "Lena Meier"))
        home.findViewById<View>(R.id.threeTextLabel).performClick()
        return follow(home, InviteRelativeActivity::class.java)
    }

    /** First name, last name, e-mail: the form's own order. */
    private fun fill(invite: InviteRelativeActivity, vararg values: String) {
        // zip pairs values with the three fields in list order and stops at the shorter side, so
        // extra values are dropped and missing ones leave their fields as they were.
        listOf(R.id.email_input, R.id.phone_input, R.id.name_input).zip(values).forEach { (id, value) ->
            invite.findViewById<EditText>(id).setText(value)
        }
        // Lets the form react to the new text before the caller checks it.
        idle()
    }

    @Test
    fun relativeInvitesAnotherRelativeWithAnAustrianNumber() {
        val home = logIn()
        val invite = openInvite(home)
        fill(invite, "Tom", "Meier", "tom.meier@example.com")
        invite.findViewById<View>(R.id.message_input_label).performClick()
        val countries = follow(invite, CountryCodeActivity::class.java)
        type(countries.findViewById(R.id.country_code_search), "Austria")
        tap(countries.window.decorView, "\uD83C\uDDE6\uD83C\uDDF9  Austria +43")
        // Hands the picker's result back to the invite form, which then shows the chosen code.
        returnResult(countries, invite)
        assertTrue(showsSoon(invite, "\uD83C\uDDE6\uD83C\uDDF9 +43"))
        invite.findViewById<EditText>(R.id.message_input).setText("6641234567")
        idle()
        // descriptionText is the save action, the same view the second test calls save.
        invite.findViewById<View>(R.id.descriptionText).performClick()
        assertTrue(idleUntil { invite.isFinishing })

        // Back in the list, read again: his invitation is pending, and his profile holds the number.
        returnResult(invite, home)
        assertTrue(showsSoon(home, "Tom Meier"))
        val texts = textsOf(home.window.decorView)
        // The status is expected two texts after the name in the screen's text order, so a change
        // to the row's layout moves it.
        assertEquals("Invitation pending", texts[texts.indexOf("Tom Meier") + 2])
        tap(home.window.decorView, "Tom Meier")
        // The profile shows the chosen code joined to the typed number: +43 and 6641234567 give
        // +436641234567.
        assertTrue(showsSoon(follow(home, UserProfileActivity::class.java), "+436641234567"))
    }

    @Test
    fun theFormNeedsNamesAndAnEmailAndAnsweredCode2007() {
        val home = logIn()
        val invite = openInvite(home)
        val save = invite.findViewById<View>(R.id.descriptionText)
        fill(invite, "Tom", "", "tom.meier@example.com")
        assertFalse(save.isEnabled)
        fill(invite, "Tom", "Meier", "tom.meier@")
        assertFalse(save.isEnabled)
        fill(invite, "Tom", "Meier", "tom.meier@example.com")
        assertTrue(save.isEnabled)

        // Without a number the app asks for one first; this number is already in use (2007).
        save.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        invite.findViewById<EditText>(R.id.message_input).setText("15112345602")
        idle()
        save.performClick()
        assertTrue(showsSoon(invite, "This person has already been invited."))
        assertFalse(invite.isFinishing)

        // Turned while it asks for a number, the form asks again.
        invite.findViewById<EditText>(R.id.message_input).setText("")
        idle()
        save.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // single() fails unless the turned screen holds exactly one fragment, inside which
        // dialogOf looks for the phone dialog's tag.
        dialogOf(turn(invite).supportFragmentManager.fragments.single(), "AddPhoneNumberDialogFragment")
    }
}
