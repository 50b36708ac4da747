/*
 * Runs the laundry complaint flows from login under Robolectric. Caregivers list, filter and file
 * complaints, and a photo attached offline uploads once the app goes online. Provider staff see a
 * filtered feed, comment, change status, edit, and keep dialogs across rotation. A filer may
 * delete their own complaint. Every step that starts an activity is followed into the new screen,
 * and each result is handed back explicitly with returnResult. Where the server matters, outcomes
 * are read back through the backend API from Koin rather than trusted from the screen.
 */
package de.elridor.services

import android.view.View
import app.resources.ResourceIds
import app.resources.ResourceIds2
import android.app.Activity
import android.content.Intent
import app.resources.ViewIds
import app.storycreate.attachment.ParcelableFile
import de.elridor.R
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.servicecomplaint.fragment.ServiceComplaintFragment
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
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import de.elridor.provideritegrationinfo.ServiceInfoActivity
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedCompanyFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedServiceTypeFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.IntegrationComplaintFeedFilterActivity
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
    fun providerStaffHomeIsTheComplaintFeedFilteredByCompanyNodeAndServiceType() {
        val home = logIn(PROVIDER, PROVIDER_PASSWORD)
        // The provider's home holds one complaint feed fragment; single() fails the test if there
        // are none or several.
        val feed = home.supportFragmentManager.fragments.filterIsInstance<ComplaintFeedFragment>().single()
        assertTrue(showsSoon(feed, "Blue shirt missing since Monday."))
        assertTrue(showsSoon(feed, "Pillow case came back torn."))

        home.findViewById<View>(ViewIds.filterButton).performClick()
        val filter = follow(home, IntegrationComplaintFeedFilterActivity::class.java)
        // Each triple names a filter section, the picker it opens and the entry chosen there; all
        // three are applied before the result goes back to home.
        for ((section, screen, choice) in listOf(
            Triple(R.id.company_filter_section_clickable_view, ComplaintFeedCompanyFilterActivity::class.java, "Sunny Gardens"),
            Triple(R.id.node_filter_section_clickable_view, ComplaintFeedNodesFilterActivity::class.java, "House A"),
            Triple(R.id.service_type_filter_section_clickable_view, ComplaintFeedServiceTypeFilterActivity::class.java, "Flat linen"))) {
            filter.findViewById<View>(section).performClick()
            // The picker launched by this section's click, taken as its expected class.
            val picker = follow(filter, screen)
            assertTrue(showsSoon(picker, choice))
            // A location is picked with its radio button; tapping its name opens its children.
            val row = viewWith(picker.window.decorView, choice)!!.parent as View
            // findViewById returns null where a row has no radio button; the Elvis operator then
            // taps the row's name instead.
            row.findViewById<View>(ResourceIds.location_radio_button)?.performClick() ?: tap(row, choice)
            returnResult(picker, filter)
        }
        // Clicking the frame title text ends the filter screen, whose result is then handed back
        // to home.
        filter.findViewById<View>(ResourceIds2.frame_title_text).performClick()
        returnResult(filter, home)
        // The feed reloads after the filter changes, so the first complaint's disappearance is
        // polled while the second must remain.
        assertTrue(idleUntil { !shows(feed.requireView(), "Blue shirt missing since Monday.") })
        assertTrue(showsSoon(feed, "Pillow case came back torn."))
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
        // In this screen a click on emptyContainer leads to the caregiver filter.
        fragment.viewDataBinding.emptyContainer.performClick()
        val filter = follow(list, CaregiverIntegrationComplaintFilterActivity::class.java)
        assertTrue(showsSoon(filter, "Flat linen"))
        tap(filter.window.decorView, "Flat linen")
        filter.findViewById<View>(ResourceIds2.frame_title_text).performClick()
        returnResult(filter, list)
        // The list reloads after filtering; only the complaint outside the chosen service type
        // drops out.
        assertTrue(idleUntil { !shows(fragment.viewDataBinding.recyclerView, "Blue shirt missing since Monday.") })
        assertTrue(shows(fragment.viewDataBinding.recyclerView, "Pillow case came back torn."))

        // third_text opens the provider's info screen, which must show the provider contact.
        list.findViewById<View>(ResourceIds2.third_text).performClick()
        assertTrue(showsSoon(follow(list, ServiceInfoActivity::class.java), "Sam Wolf"))
    }

    @Test
    fun caregiverFilesAComplaintWithAPhotoThatUploadsWhenOnline() {
        val list = openLaundryComplaints()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintsFragment>().single()
        // A click on rootContainer opens the create form.
        fragment.viewDataBinding.rootContainer.performClick()
        val create = follow(list, IntegrationComplaintCreateActivity::class.java)
        val form = create.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintCreateFragment>().single()
        val submit = create.findViewById<View>(ResourceIds2.toolbarContentTitle)
        assertTrue(showsSoon(create, "Item missing"))
        assertTrue(showsSoon(create, "Resident laundry"))
        tap(create.window.decorView, "Item missing")
        // The submit view's alpha shows its state: 0.4 while not allowed, with a reason chosen but
        // no description yet.
        assertEquals(0.4f, submit.alpha)
        form.viewDataBinding.inputDescription.setText("Two towels missing.")
        // Idling lets the form react to the new text before the alpha is read again.
        idle()
        assertEquals(1f, submit.alpha)

        // Sixty-four bytes valued 0 to 63, a known content to compare byte for byte after upload.
        val photo = File(create.cacheDir, "towel.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        create.findViewById<View>(ViewIds.cameraButton).performClick()
        val camera = startedBy(create)
        // The camera request is answered with the file wrapped as the capture screen's selection
        // extra, as that screen returns it.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(MediaCaptureActivity.EXTRA_KEY_SELECTION_MEDIA, ParcelableFile(photo.path, true)))
        idle()
        submit.performClick()
        returnResult(create, list)
        // The new complaint is listed at once, before any upload.
        assertTrue(showsSoon(list, "Two towels missing."))
        // Offline it waits in the app's database, and the list shows it when it opens again.
        assertTrue(showsSoon(open<IntegrationComplaintsActivity>(list.intent), "Two towels missing."))

        // The queued complaint is only expected on the server after this point, so the query below
        // polls for it.
        goOnline()
        val api = GlobalContext.get().get<BackendApi>()
        var filed: IntegrationComplaintResponse? = null
        assertTrue(idleUntil {
            // Polls the first page of up to 20 until a complaint with this text and at least one
            // media item is there, keeping the match in filed.
            filed = runBlocking { api.getLaundryComplaintsForIntegrations(listOf(302), null, null, 1, 20, emptyList()) }
                .body()!!.items.firstOrNull { it.description == "Two towels missing." && it.media.isNotEmpty() }
            filed != null
        })
        // The chosen reason is stored under its key, not under the label tapped on screen.
        assertEquals("laundry.complaint.reason.item_missing", filed!!.complaintReasons.single().name)
        // The uploaded file served from its full URL holds exactly the bytes written.
        assertArrayEquals(photo.readBytes(), URL(filed!!.media.single().full.url).readBytes())
    }

    @Test
    fun providerStaffCommentsChangesTheStatusAndEditsAComplaint() {
        val home = logIn(PROVIDER, PROVIDER_PASSWORD)
        assertTrue(showsSoon(home, "Blue shirt missing since Monday."))
        tap(home.window.decorView, "Blue shirt missing since Monday.")
        val detail = follow(home, ServiceComplaintActivity::class.java)
        val screen = detail.supportFragmentManager.fragments.filterIsInstance<ServiceComplaintFragment>().single()
        val view = screen.viewDataBinding
        assertTrue(showsSoon(detail, "Blue shirt missing since Monday."))

        view.commentInput.setText("We are looking for it.")
        // The comment appears in the screen once it has been sent.
        view.sendButton.performClick()
        assertTrue(showsSoon(screen, "We are looking for it."))

        // Clicking the reason text opens the status picker dialog.
        view.reasonText.performClick()
        val status = dialogOf(screen, "StatusSelectFragmentDialog")
        tap(status.requireView(), "In progress")
        assertTrue(showsSoon(screen, "In progress"))

        detail.findViewById<View>(ResourceIds2.toolbar_frame_subtitle).performClick()
        val actions = dialogOf(screen, "FeedbackActionsFragmentDialog")
        // Staff may edit; deleting needs the permission or being the one who filed it.
        assertEquals(View.GONE, actions.requireView().findViewById<View>(R.id.feedbackActionsDelete).visibility)
        // This action opens the complaint form for editing.
        actions.requireView().findViewById<View>(ResourceIds2.createComplaint).performClick()
        val edit = follow(detail, IntegrationComplaintCreateActivity::class.java)
        val form = edit.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintCreateFragment>().single()
        // The form has loaded the complaint with its type and reasons before the user changes it.
        assertTrue(idleUntil { form.viewDataBinding.inputDescription.text.toString() == "Blue shirt missing since Monday." &&
            form.viewModel.selectedType.value != null && form.viewModel.selectedGrounds.value != null })
        form.viewDataBinding.inputDescription.setText("Blue shirt found, one sock still missing.")
        // Online before submitting, so the edit can reach the server before it is read back.
        goOnline()
        edit.findViewById<View>(ResourceIds2.toolbarContentTitle).performClick()
        returnResult(edit, detail)
        assertTrue(showsSoon(screen, "Blue shirt found, one sock still missing."))

        val api = GlobalContext.get().get<BackendApi>()
        // Status, description and the single comment are all confirmed from the server, not only
        // from the screen.
        val stored = runBlocking { api.getLaundryComplaint(71) }.body()!!
        assertEquals(FeedbackStatus.IN_PROGRESS, stored.status)
        assertEquals("Blue shirt found, one sock still missing.", stored.description)
        assertEquals("We are looking for it.", runBlocking { api.getLaundryComplaintComments(71) }.body()!!.items.single().message)

        // Turned while the status list or the actions show, the screen brings them back.
        view.reasonText.performClick()
        dialogOf(screen, "StatusSelectFragmentDialog")
        // turn recreates the activity; the fragment is looked up again in the new instance, since
        // the old one no longer shows.
        val turned = turn(detail)
        dialogOf(turned.supportFragmentManager.fragments.filterIsInstance<ServiceComplaintFragment>().single(), "StatusSelectFragmentDialog")
        turned.findViewById<View>(ResourceIds2.toolbar_frame_subtitle).performClick()
        dialogOf(turned.supportFragmentManager.fragments.filterIsInstance<ServiceComplaintFragment>().single(), "FeedbackActionsFragmentDialog")
        // A second turn keeps the actions dialog as well.
        val again = turn(turned).supportFragmentManager.fragments.filterIsInstance<ServiceComplaintFragment>().single()
        dialogOf(again, "FeedbackActionsFragmentDialog")
    }

    @Test
    fun complaintFormNeedsADescriptionAndAnEditAChange() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // Opened straight from home with an existing complaint's id, so the form loads that
        // complaint for editing.
        val create = open<IntegrationComplaintCreateActivity>(IntegrationComplaintCreateActivity.createIntent(home, null, 71))
        val form = create.supportFragmentManager.fragments.filterIsInstance<IntegrationComplaintCreateFragment>().single()
        val description = form.viewDataBinding.inputDescription
        val submit = create.findViewById<View>(ResourceIds2.toolbarContentTitle)
        assertTrue(showsSoon(create, "Item missing"))
        assertTrue(idleUntil { description.text.toString() == "Blue shirt missing since Monday." })
        // An edit that changes nothing cannot be sent.
        assertEquals(0.4f, submit.alpha)
        description.setText("Blue shirt still missing.")
        idle()
        // Any change to the loaded text enables submit.
        assertEquals(1f, submit.alpha)
        // A cleared description is refused with a message, and nothing is saved.
        description.setText("")
        submit.performClick()
        assertTrue(showsSoon(create, "Cancelled"))
        // The refusal keeps the form open.
        assertFalse(create.isFinishing)
        // Turned, the form is still titled for an edit.
        assertTrue(shows(turn(create).window.decorView, "Edit complaint"))
    }

    @Test
    fun caregiverDeletesTheComplaintSheFiled() {
        // Clara holds no permission to delete complaints: she may delete the one she filed.
        val list = openLaundryComplaints("claracare", "Caregiver#1")
        assertTrue(showsSoon(list, "Grey cardigan came back shrunk."))
        tap(list.window.decorView, "Grey cardigan came back shrunk.")
        val detail = follow(list, ServiceComplaintActivity::class.java)
        val screen = detail.supportFragmentManager.fragments.filterIsInstance<ServiceComplaintFragment>().single()
        assertTrue(showsSoon(detail, "Grey cardigan came back shrunk."))
        detail.findViewById<View>(ResourceIds2.toolbar_frame_subtitle).performClick()
        val actions = dialogOf(screen, "FeedbackActionsFragmentDialog").requireView()
        // The delete entry is shown after the dialog has loaded, so its visibility is polled.
        assertTrue(idleUntil { actions.findViewById<View>(R.id.feedbackActionsDelete).visibility == View.VISIBLE })
        actions.findViewById<View>(R.id.feedbackActionsDelete).performClick()
        idle()
        // Delete asks for confirmation first; this click performs it and closes the detail.
        actions.findViewById<View>(R.id.feedbackActionsConfirm).performClick()
        assertTrue(idleUntil { detail.isFinishing })
        returnResult(detail, list)
        // The deleted complaint leaves the list while the others stay.
        assertTrue(idleUntil { !shows(list.window.decorView, "Grey cardigan came back shrunk.") && shows(list.window.decorView, "Blue shirt missing since Monday.") })
        // The server now answers 404 for the deleted complaint.
        assertEquals(404, runBlocking { GlobalContext.get().get<BackendApi>().getLaundryComplaint(73) }.code())
    }

    /**
     * Defaults log in as the employee; other users pass their own credentials.
     */
    private fun openLaundryComplaints(user: String = EMPLOYEE, password: String = EMPLOYEE_PASSWORD): IntegrationComplaintsActivity {
        val home = logIn(user, password)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Clean Laundry"))
        tap(home.window.decorView, "Clean Laundry")
        return follow(home, IntegrationComplaintsActivity::class.java)
    }
}
