/*
 * Opens another user's profile two ways: a relative taps Lena Meier in the People tab and then the
 * resident listed there, and an employee opens Lena's profile by intent and finds the resident row
 * inert.
 */
package de.elridor.people

import de.elridor.R
import de.elridor.testing.AppRun
import de.elridor.userprofile.view.UserProfileActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Another user's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class UserProfileTest : AppRun() {

    @Test
    fun relativeOpensAnotherRelativesProfileAndHerResident() {
        val home = logIn()
        openTab(home, R.id.people)
        assertTrue(showsSoon(home, "Lena Meier"))
        tap(home.window.decorView, "Lena Meier")
        val lena = follow(home, UserProfileActivity::class.java)
        assertTrue(showsSoon(lena, "Lena Meier") && shows(lena.window.decorView, "Relative"))
        // Her resident, listed on her profile, opens the resident's profile.
        tap(lena.window.decorView, "Erna Schmidt")
        val erna = follow(lena, UserProfileActivity::class.java)
        assertTrue(showsSoon(erna, "Erna Schmidt") && shows(erna.window.decorView, "Floor 1"))
    }

    @Test
    fun anEmployeeSeesTheResidentsOnARelativesProfileAsRowsThatDoNotOpen() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // createIntent bypasses the People tab, with user id 5 and role RELATIVE expected to open
        // Lena's profile.
        val lena = open<UserProfileActivity>(UserProfileActivity.createIntent(home, 5, "RELATIVE", null))
        assertTrue(showsSoon(lena, "Erna Schmidt"))
        // rowWith returns the row holding the name; the row itself must not be clickable.
        assertFalse(rowWith(lena.window.decorView, "Erna Schmidt").isClickable)
    }
}
