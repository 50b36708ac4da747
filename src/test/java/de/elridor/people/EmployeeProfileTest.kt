/*
 * Logs in as the employee, picks a person from the People tab's second page and checks her
 * profile, post count and workplace, then taps the achievements area and waits for its dialog.
 */
package de.elridor.people

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import de.elridor.R
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.employeeprofile.EmployeeProfileActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An employee's profile and achievements. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EmployeeProfileTest : AppRun() {

    @Test
    fun employeeOpensACaregiversProfileAndAchievements() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.people)
        home.findViewById<ViewPager2>(R.id.people_view_pager).currentItem = 1
        // A lambda, so each call looks up the current PeopleFragment's view; requireView throws if
        // the fragment has no view yet.
        val people = { home.supportFragmentManager.fragments.first { it is PeopleFragment }.requireView() }
        assertTrue(idleUntil { shows(people(), "Anna Berger") })
        tap(people(), "Anna Berger")
        val profile = follow(home, EmployeeProfileActivity::class.java)
        assertTrue(showsSoon(profile, "Posts (4)") && shows(profile.window.decorView, "Anna Berger"))
        assertTrue(shows(profile.window.decorView, "Sunny Gardens"))
        // Her achievements: two posts in one month make no crown yet; a tap explains the crowns.
        assertTrue(idleUntil { profile.findViewById<View>(R.id.main_container).isShown })
        profile.findViewById<View>(R.id.main_container).performClick()
        assertTrue(dialogShowsSoon("Thank you for your great work!"))
    }
}
