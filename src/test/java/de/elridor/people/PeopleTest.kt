package de.elridor.people

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import de.elridor.R
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.login.view.LoginActivity
import de.elridor.termsconditions.view.TermsActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The People tab, for the employee (residents, caregivers) and the relative (invitations). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that every row of the lists is laid out
class PeopleTest : AppRun() {

    @Test
    fun employeeSearchesResidentsAndSeesTheCaregivers() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.people)
        // The feed behind names people too, so only the People tab's own views count.
        val people = { home.supportFragmentManager.fragments.first { it is PeopleFragment }.requireView() }
        assertTrue(idleUntil { shows(people(), "Karl Weber") && shows(people(), "Erna Schmidt") })
        type(home.findViewById(R.id.search_query_input), "karl")
        assertFalse(shows(people(), "Erna Schmidt"))
        assertTrue(shows(people(), "Karl Weber"))

        home.findViewById<ViewPager2>(R.id.people_view_pager).currentItem = 1
        assertTrue(idleUntil { shows(people(), "Anna Berger") })
    }

    @Test
    fun relativeReInvitesAnExpiredInvitation() {
        val home = logIn()
        openTab(home, R.id.people)
        assertTrue(showsSoon(home, "Invitation expired"))
        val paul = viewWith(home.window.decorView, "Paul Meier")!!.parent as View
        paul.findViewById<View>(R.id.info_date_text).performClick()
        assertTrue(dialogShowsSoon("The invitation was sent again."))
        // The list is read again: the stand-in holds a fresh invitation for him.
        assertTrue(idleUntil { !shows(home.window.decorView, "Invitation expired") })
    }

    @Test
    fun relativeSeesEveryRelativeOfTheResident() {
        // Paul Weber accepts the terms at his first log-in, then logs in again.
        val login = follow(launch(), LoginActivity::class.java)
        submitLogin(login, "paul.weber@example.com", "Relative#2")
        val terms = follow(login, TermsActivity::class.java)
        assertTrue(idleUntil { textsOf(terms.window.decorView).any { "Karl Weber" in it } })
        pause()
        tap(terms.findViewById(R.id.terms_next))
        assertTrue(idleUntil { terms.isFinishing })
        val home = follow(submitLogin(login, "paul.weber@example.com", "Relative#2"), HomeScreenActivity::class.java)
        openTab(home, R.id.people)
        // Every relative of Karl's: Paul himself and Tina.
        val people = { home.supportFragmentManager.fragments.first { it is PeopleFragment }.requireView() }
        assertTrue(idleUntil { shows(people(), "Paul Weber") && shows(people(), "Tina Weber") })
    }
}
