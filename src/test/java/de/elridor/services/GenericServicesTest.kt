package de.elridor.services

import android.view.View
import app.resources.ResourceIds
import de.elridor.R
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.genericservice.list.GenericServiceListActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Generic-service messages from the app's start: list, create and edit, detail and comments, pharmacy chat, the provider's feed. */
@RunWith(RobolectricTestRunner::class)
class GenericServicesTest : AppRun() {

    @Test
    fun caregiverListsAServicesMessagesByLocation() {
        val list = openService("Hair Studio", GenericServiceListActivity::class.java)
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
        tap(list.window.decorView, "All statuses")
        val picker = follow(list, ComplaintFeedNodesFilterActivity::class.java)
        assertTrue(showsSoon(picker, "House A"))
        (viewWith(picker.window.decorView, "House A")!!.parent as View).findViewById<View>(ResourceIds.location_radio_button).performClick()
        returnResult(picker, list)
        assertTrue(showsSoon(list, "House A"))
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
    }

    private fun <T : android.app.Activity> openService(name: String, screen: Class<T>, user: String = EMPLOYEE, password: String = EMPLOYEE_PASSWORD): T {
        val home = logIn(user, password)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, name))
        tap(home.window.decorView, name)
        return follow(home, screen)
    }
}
