package de.elridor.services

import android.view.View
import app.resources.ResourceIds2
import android.app.Activity
import android.content.Intent
import app.resources.ViewIds
import app.storycreate.attachment.ParcelableFile
import de.elridor.R
import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity
import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragment
import de.elridor.utils.MediaCaptureActivity
import app.api.BackendApi
import de.elridor.networking.models.services.IntegrationComplaintResponse
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun caregiverFilesAComplaintWithAPhotoThatUploadsWhenOnline() {
        val list = openLaundryComplaints()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintsFragment>().single()
        fragment.viewDataBinding.rootContainer.performClick()
        val create = follow(list, IntegrationComplaintCreateActivity::class.java)
        val form = create.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintCreateFragment>().single()
        val submit = create.findViewById<View>(ResourceIds2.toolbarContentTitle)
        assertTrue(showsSoon(create, "Item missing"))
        assertTrue(shows(create.window.decorView, "Resident laundry"))
        tap(create.window.decorView, "Item missing")
        assertEquals(0.4f, submit.alpha)
        form.viewDataBinding.inputDescription.setText("Two towels missing.")
        idle()
        assertEquals(1f, submit.alpha)

        val photo = File(create.cacheDir, "towel.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        form.viewDataBinding.recyclerImages // photos
        create.findViewById<View>(ViewIds.cameraButton).performClick()
        val camera = startedBy(create)
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(MediaCaptureActivity.EXTRA_KEY_SELECTION_MEDIA, ParcelableFile(photo.path, true)))
        idle()
        submit.performClick()
        returnResult(create, list)
        assertTrue(showsSoon(list, "Two towels missing."))
        // Offline it waits in the app's database, and the list shows it when it opens again.
        assertTrue(showsSoon(open<IntegrationComplaintsActivity>(list.intent), "Two towels missing."))

        goOnline()
        val api = GlobalContext.get().get<BackendApi>()
        var filed: IntegrationComplaintResponse? = null
        assertTrue(idleUntil {
            filed = runBlocking { api.getLaundryComplaintsForIntegrations(listOf(302), null, null, 1, 20, emptyList()) }
                .body()!!.items.firstOrNull { it.description == "Two towels missing." && it.media.isNotEmpty() }
            filed != null
        })
        assertEquals("laundry.complaint.reason.item_missing", filed!!.complaintReasons.single().name)
        assertArrayEquals(photo.readBytes(), URL(filed!!.media.single().full.url).readBytes())
    }

    private fun openLaundryComplaints(): IntegrationComplaintsActivity {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Clean Laundry"))
        tap(home.window.decorView, "Clean Laundry")
        return follow(home, IntegrationComplaintsActivity::class.java)
    }
}
