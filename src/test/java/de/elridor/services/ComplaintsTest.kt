package de.elridor.services

import android.view.View
import app.resources.ResourceIds2
import de.elridor.R
import de.elridor.provideritegrationinfo.ServiceInfoActivity
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Laundry complaints from the app's start: the caregiver's list and form, the provider's feed and handling. */
@RunWith(RobolectricTestRunner::class)
class ComplaintsTest : AppRun() {

    @Test
    fun providerStaffHomeIsTheComplaintFeed() {
        val home = logIn(PROVIDER, PROVIDER_PASSWORD)
        assertTrue(showsSoon(home, "Blue shirt missing since Monday."))
        assertTrue(home.supportFragmentManager.fragments.any { it is ComplaintFeedFragment })
    }

    @Test
    fun caregiverListsTheLaundryComplaintsFiltersThemAndOpensTheProviderInfo() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Clean Laundry"))
        tap(home.window.decorView, "Clean Laundry")
        val list = follow(home, IntegrationComplaintsActivity::class.java)
        assertTrue(showsSoon(list, "Blue shirt missing since Monday."))
        assertTrue(showsSoon(list, "Pillow case came back torn."))

        val fragment = list.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintsFragment>().single()
        fragment.viewDataBinding.emptyContainer.performClick()
        val filter = follow(list, CaregiverIntegrationComplaintFilterActivity::class.java)
        assertTrue(showsSoon(filter, "Flat linen"))
        tap(filter.window.decorView, "Flat linen")
        filter.findViewById<View>(ResourceIds2.frame_title_text).performClick()
        returnResult(filter, list)
        assertTrue(idleUntil { !shows(fragment.viewDataBinding.recyclerView, "Blue shirt missing since Monday.") })
        assertTrue(shows(fragment.viewDataBinding.recyclerView, "Pillow case came back torn."))

        list.findViewById<View>(ResourceIds2.third_text).performClick()
        assertTrue(showsSoon(follow(list, ServiceInfoActivity::class.java), "Sam Wolf"))
    }
}
