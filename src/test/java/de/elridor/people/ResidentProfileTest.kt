/*
 * Logs in as the employee, opens Erna Schmidt from the People tab, checks her counts and
 * relatives, turns the screen and deactivates her through the edit dialogs. The list is then
 * refreshed by a pull to show she is gone.
 */
package de.elridor.people

import android.view.View
import android.view.ViewGroup
import de.elridor.R
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A resident's profile, from the employee's People tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ResidentProfileTest : AppRun() {

    @Test
    fun employeeOpensAResidentsProfileAndDeactivatesHer() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.people)
        val people = { home.supportFragmentManager.fragments.first { it is PeopleFragment }.requireView() }
        assertTrue(idleUntil { shows(people(), "Erna Schmidt") })
        tap(people(), "Erna Schmidt")
        var profile = follow(home, ResidentProfileActivity::class.java)
        assertTrue(showsSoon(profile, "3 relatives") && shows(profile.window.decorView, "3 posts"))
        tap(profile.window.decorView, "3 relatives")
        assertTrue(showsSoon(profile, "Paul Meier"))
        // Back closes the relatives view but leaves the profile open, which the turn below relies
        // on.
        profile.onBackPressed()

        // Turned, the screen still edits her. Personal information, then the edit action it
        // offers: deactivate (not delete for good).
        profile = turn(profile)
        // profile now holds the recreated activity, so this and every later lookup reach the
        // turned screen.
        assertTrue(showsSoon(profile, "3 posts"))
        profile.findViewById<View>(R.id.profileBio).performClick()
        assertTrue(showsSoon(profile, "Floor 1"))
        assertTrue(idleUntil { profile.findViewById<View>(R.id.crumbRootView).isShown })
        profile.findViewById<View>(R.id.crumbRootView).performClick()
        idle()
        val actions = ShadowDialog.getLatestDialog().findViewById<View>(R.id.edit).parent as ViewGroup
        // The action is picked by child position, not text: index 1 of the edit view's parent, so
        // reordering that layout changes what is clicked.
        actions.getChildAt(1).performClick()
        val confirm = ShadowDialog.getLatestDialog().findViewById<View>(R.id.profile_edit_dialog_text).parent as ViewGroup
        // Likewise child 2 of the confirm text's parent is taken as the confirming button.
        confirm.getChildAt(2).performClick()
        assertTrue(idleUntil { profile.isFinishing })

        // Read again, the list no longer holds her.
        returnResult(profile, home)
        pullToRefresh(people().findViewById(R.id.refresh_list_swipe_refresh))
        // Karl Weber must still show, so an empty list cannot pass as her removal.
        assertTrue(idleUntil { shows(people(), "Karl Weber") && !shows(people(), "Erna Schmidt") })
    }
}
