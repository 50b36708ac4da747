/*
 * Runs the generic-service message flows from login under Robolectric on a 1600dp-high screen. It
 * covers listing by location and writing messages, with photos or a recording that upload once the
 * app goes online. It also covers commenting, editing and deleting, the pharmacy chat page, and a
 * provider's feed. openService, newMessage and openRelativesMessage bring each test to its
 * starting screen. attachPhoto feeds files through the camera path, and mediaOf reads what the
 * form's view model holds. Dialogs are reached through their host fragment, and after a rotation
 * they are looked up again in the recreated fragment.
 */
package de.elridor.services

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.api.BackendApi
import app.resources.ResourceIds2
import androidx.media3.ui.PlayerView
import app.storycreate.attachment.ParcelableFile
import de.elridor.genericservice.create.GenericServiceCreateActivity
import de.elridor.genericservice.create.GenericServiceCreateFragment
import de.elridor.genericservice.detail.GenericServiceDetailActivity
import de.elridor.genericservice.pharmacy.GenericServicePharmacyActivity
import de.elridor.utils.MediaCaptureActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.resources.ResourceIds
import de.elridor.R
import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.genericservice.list.GenericServiceListActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Generic-service messages from the app's start: list, create and edit, detail and comments, pharmacy chat, the provider's feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class GenericServicesTest : AppRun() {

    @Test
    fun caregiverListsAServicesMessagesByLocation() {
        val list = openService("Hair Studio", GenericServiceListActivity::class.java)
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
        // The provider's four-line description shows three until it is opened.
        assertTrue(showsSoon(list, "Show more"))
        tap(list.window.decorView, "Show more")
        assertTrue(showsSoon(list, "Show less"))
        // The status label opens the location picker.
        tap(list.window.decorView, "All statuses")
        val picker = follow(list, ComplaintFeedNodesFilterActivity::class.java)
        assertTrue(showsSoon(picker, "House A"))
        choose(picker.window.decorView, "House A", ResourceIds.location_radio_button)
        returnResult(picker, list)
        // The chosen location replaces the status label, and the message still shows under it.
        assertTrue(showsSoon(list, "House A"))
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
    }

    @Test
    fun caregiverWritesAMessageForALocationWithPhotosThatUploadOnlineAndShowInItsDetail() {
        val (list, create) = newMessage(EMPLOYEE, EMPLOYEE_PASSWORD)
        // The create screen hosts a single fragment, which owns the dialogs opened from the form.
        val form = create.supportFragmentManager.fragments.single()
        val send = create.findViewById<View>(R.id.buttonSend)
        create.findViewById<EditText>(R.id.postText).setText("Please trim Erna's hair.")
        idle()
        // Staff write for a location: without one the message cannot be sent.
        assertEquals(0.4f, send.alpha)
        create.findViewById<View>(R.id.careHome).performClick()
        val locations = dialogOf(form, "LocationsTreeSingleSelectionDialog")
        assertTrue(showsSoon(locations, "House A"))
        choose(locations.requireView(), "House A", R.id.radio_button)
        // Choosing a location lists that location's residents to pick from.
        assertTrue(showsSoon(create, "Erna Schmidt"))
        choose(create.window.decorView, "Erna Schmidt", R.id.radioItemButton)
        // Send is enabled once both location and resident are set; this is polled because the pick
        // settles asynchronously.
        assertTrue(idleUntil { send.alpha == 1f })

        // With a photo attached, the camera adds the next one at once.
        val photos = listOf(attachPhoto(create), attachPhoto(create, "brush.png", asked = false))
        // Going online before sending lets the message and both photos reach the server checked
        // below.
        goOnline()
        send.performClick()
        assertTrue(idleUntil { create.isFinishing })
        assertTrue(showsSoon(list, "Please trim Erna's hair."))
        val api = GlobalContext.get().get<BackendApi>()
        // Finds the new message by its text among the first 100 actions returned.
        val stored = runBlocking { api.getGenericServiceActions(0, 100, emptyList(), listOf(303), null) }.body()!!.items!!.first { it.description == "Please trim Erna's hair." }
        // The resident picked in the form is stored with the message.
        assertEquals(21L, stored.resident?.id)
        // The comparison is ordered, so the stored media must follow attach order; attachPhoto's
        // name-based bytes keep the two files distinct.
        assertEquals(photos.map { it.readBytes().toList() }, stored.media!!.map { URL(it.full!!.url).readBytes().toList() })
        tap(list.window.decorView, "Please trim Erna's hair.")
        val detail = follow(list, GenericServiceDetailActivity::class.java)
        // The detail shows one image view for each of the two photos.
        assertTrue(idleUntil { viewsUnder(detail.window.decorView) { it.id == R.id.image }.size == 2 })
    }

    @Test
    fun relativeSendsARecordingThatPlaysInTheMessage() {
        val (list, create) = newMessage(RELATIVE, RELATIVE_PASSWORD)
        create.findViewById<EditText>(R.id.postText).setText(VOICE)
        // "More", then the voice recording, which the recorder hands back.
        create.findViewById<View>(R.id.moreAttachments).performClick()
        val form = create.supportFragmentManager.fragments.single()
        dialogOf(form, "AttachmentGalleryDialogFragment").requireView().findViewById<View>(R.id.titleText).performClick()
        // Two thousand and forty-eight bytes cycling through 0 to 255, a known content to compare
        // with what playback serves.
        val recording = File(create.cacheDir, "1765990000000.m4a").apply { writeBytes(ByteArray(2048) { (it % 256).toByte() }) }
        shadowOf(create).receiveResult(startedBy(create), Activity.RESULT_OK,
            Intent().putExtra(MediaCaptureActivity.EXTRA_KEY_SELECTION_MEDIA, ParcelableFile(recording.path, true)))
        // Waits until the form's view model has taken the recording before send is pressed.
        assertTrue(idleUntil { mediaOf(form).isNotEmpty() })
        goOnline()
        create.findViewById<View>(R.id.buttonSend).performClick()
        assertTrue(idleUntil { create.isFinishing })
        assertTrue(showsSoon(list, VOICE))
        tap(list.window.decorView, VOICE)
        val detail = follow(list, GenericServiceDetailActivity::class.java)
        // Collects the URI of the current item in every PlayerView; it stays empty until a player
        // has been given media.
        val played = { viewsUnder(detail.window.decorView) { it is PlayerView }.mapNotNull { (it as PlayerView).player?.currentMediaItem?.localConfiguration?.uri } }
        assertTrue(idleUntil { played().isNotEmpty() })
        // Exactly one player, and its URI serves the recording's bytes.
        assertArrayEquals(recording.readBytes(), URL(played().single().toString()).readBytes())
    }

    @Test
    fun relativeCommentsOnHisMessageAndEditsIt() {
        val (list, detail) = openRelativesMessage()
        detail.findViewById<EditText>(R.id.commentMessageService).setText("Ten o'clock would suit her.")
        detail.findViewById<View>(R.id.postComment).performClick()
        assertTrue(showsSoon(detail, "Ten o'clock would suit her."))

        detail.findViewById<View>(R.id.subtitleView).performClick()
        val screen = detail.supportFragmentManager.fragments.single()
        // detailTertiary in the options dialog opens the message in the create screen for editing.
        dialogOf(screen, "GenericServiceEditDialogFragment").requireView().findViewById<View>(ResourceIds2.detailTertiary).performClick()
        val edit = follow(detail, GenericServiceCreateActivity::class.java)
        val text = edit.findViewById<EditText>(R.id.postText)
        // Waits for the stored text to load into the editor before replacing it.
        assertTrue(idleUntil { text.text.toString() == "A haircut on Friday, please." })
        text.setText("A haircut on Saturday, please.")
        edit.findViewById<View>(R.id.buttonSend).performClick()
        assertTrue(idleUntil { edit.isFinishing })
        returnResult(edit, detail)
        assertTrue(showsSoon(detail, "A haircut on Saturday, please."))

        val api = GlobalContext.get().get<BackendApi>()
        // The comment and the new description are both confirmed on the server.
        assertEquals("Ten o'clock would suit her.", runBlocking { api.getGenericActionComments(81) }.body()!!.items!!.single().message)
        assertEquals("A haircut on Saturday, please.", runBlocking { api.getGenericServiceAction(81) }.body()!!.description)

        // Turned while its options show, the screen brings them back, and the list still learns of the edit.
        detail.findViewById<View>(R.id.subtitleView).performClick()
        dialogOf(screen, "GenericServiceEditDialogFragment")
        val turned = turn(detail)
        // Dismissed before the title view is clicked to leave the detail.
        dialogOf(turned.supportFragmentManager.fragments.single(), "GenericServiceEditDialogFragment").dismiss()
        turned.findViewById<View>(R.id.titleView).performClick()
        returnResult(turned, list)
        assertTrue(showsSoon(list, "A haircut on Saturday, please."))
    }

    @Test
    fun relativeDeletesHisMessageAndTheListLetsItGo() {
        val (list, detail) = openRelativesMessage()
        detail.findViewById<View>(R.id.subtitleView).performClick()
        val options = dialogOf(detail.supportFragmentManager.fragments.single(), "GenericServiceEditDialogFragment").requireView()
        // Two clicks in the options dialog remove the message, after which the detail's result
        // goes back to the list.
        options.findViewById<View>(ResourceIds2.detailLabel).performClick()
        options.findViewById<View>(ResourceIds2.detailSecondary).performClick()
        returnResult(detail, list)
        // The list drops the message once it learns of the removal.
        assertTrue(idleUntil { !shows(list.window.decorView, "A haircut on Friday, please.") })
    }

    @Test
    fun relativeOpensThePharmacyChatOnTheWebAppsPage() {
        val pharmacy = openService("City Pharmacy", GenericServicePharmacyActivity::class.java, RELATIVE, RELATIVE_PASSWORD)
        val web = shadowOf(pharmacy.findViewById<WebView>(ResourceIds2.webView))
        assertTrue(idleUntil { web.lastLoadedUrl != null })
        // The chat URL is the backend's base URL with the pharmacy id as a query parameter.
        assertEquals(backend.baseUrl() + "/pharmacy-chat?pharmacyId=ph-1", web.lastLoadedUrl)
        // What the WebView fetches with the headers the app gives it: the stand-in's page.
        val page = URL(web.lastLoadedUrl).openConnection() as HttpURLConnection
        web.lastAdditionalHttpHeaders.forEach { (k, v) -> page.setRequestProperty(k, v) }
        // The fetched page names the pharmacy, so the headers the app supplies were enough to load
        // it.
        assertTrue(String(page.inputStream.readBytes()).contains("City Pharmacy"))
    }

    @Test
    fun genericProviderStaffHomeIsTheirServicesFeed() {
        val home = logIn("paula@pharmacy.example.com", "Provider#2")
        // This provider's home holds one generic-service feed fragment.
        val feed = home.supportFragmentManager.fragments.filterIsInstance<GenericServiceFeedFragment>().single()
        assertTrue(showsSoon(feed, "Erna needs her blood pressure tablets by Monday."))

        // A location chosen in the filter stays chosen when a message she answered is closed.
        tap(feed.requireView(), "All statuses")
        val picker = follow(home, ComplaintFeedNodesFilterActivity::class.java)
        assertTrue(showsSoon(picker, "House A"))
        choose(picker.window.decorView, "House A", ResourceIds.location_radio_button)
        returnResult(picker, home)
        assertTrue(showsSoon(feed, "House A"))
        tap(feed.requireView(), "Erna needs her blood pressure tablets by Monday.")
        val detail = follow(home, GenericServiceDetailActivity::class.java)
        assertTrue(showsSoon(detail, "Erna needs her blood pressure tablets by Monday."))
        detail.findViewById<EditText>(R.id.commentMessageService).setText("Ready on Monday morning.")
        detail.findViewById<View>(R.id.postComment).performClick()
        // The comment input empties once the comment has been posted.
        assertTrue(idleUntil { detail.findViewById<EditText>(R.id.commentMessageService).text.isEmpty() })
        detail.findViewById<View>(R.id.titleView).performClick()
        returnResult(detail, home)
        // The feed's state is read directly: after the filter it holds one action, whose comment
        // count rises to 1 once the feed refreshes.
        assertTrue(idleUntil { feed.viewModel.container.stateFlow.value.actions.single().commentSize == 1 })
        idle()
        // The default label stays gone because the chosen location survived the return from the
        // detail.
        assertFalse(shows(feed.requireView(), "All statuses"))
    }

    @Test
    fun theLocationListComesBackWhenTheFormTurns() {
        val (_, create) = newMessage(EMPLOYEE, EMPLOYEE_PASSWORD)
        create.findViewById<View>(R.id.careHome).performClick()
        dialogOf(create.supportFragmentManager.fragments.single(), "LocationsTreeSingleSelectionDialog")
        val turned = turn(create).supportFragmentManager.fragments.single()
        // After rotation the dialog is found again under the recreated fragment, with its
        // locations loaded.
        assertTrue(showsSoon(dialogOf(turned, "LocationsTreeSingleSelectionDialog"), "House A"))
    }

    @Test
    fun aMessageNeedsTextOrAnAttachmentAndOneDeletedMeanwhileCannotBeOpened() {
        val (list, create) = newMessage(RELATIVE, RELATIVE_PASSWORD)
        val send = create.findViewById<View>(R.id.buttonSend)
        // Text of only spaces counts as empty, so send stays blocked.
        create.findViewById<EditText>(R.id.postText).setText("   ")
        idle()
        assertEquals(0.4f, send.alpha)
        attachPhoto(create)
        // An attachment alone enables send even though the text is blank.
        assertTrue(idleUntil { send.alpha == 1f })

        // Deleted on the server while the list still shows it.
        runBlocking { GlobalContext.get().get<BackendApi>().deleteGenericServiceAction(81) }
        tap(list.window.decorView, "A haircut on Friday, please.")
        val detail = follow(list, GenericServiceDetailActivity::class.java)
        // The detail closes itself and explains with a toast instead of showing the missing
        // message.
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals("This message no longer exists.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Takes a photo from the create screen's camera button, as the capture screen returns it; the
     * first is [asked] for in the dialog that offers a photo or a video.
     */
    private fun attachPhoto(create: Activity, name: String = "hair.png", asked: Boolean = true): File {
        // Forty-eight bytes derived from the name's length, so different names give different
        // contents: hair.png starts 8, 11, 14 and brush.png starts 9, 12, 15.
        val photo = File(create.cacheDir, name).apply { writeBytes(ByteArray(48) { (it * 3 + name.length).toByte() }) }
        pause()
        create.findViewById<View>(R.id.selectMediaFromCamera).performClick()
        val form = (create as GenericServiceCreateActivity).supportFragmentManager.fragments.single()
        // The count before this pick, so the wait below sees this file arrive rather than an
        // earlier one.
        val held = mediaOf(form).size
        // Only the first photo goes through the dialog offering a photo or a video; this click
        // picks the photo.
        if (asked) dialogOf(form, "AttachmentCameraDialogFragment").requireView().findViewById<View>(ResourceIds2.captionText).performClick()
        idle()
        shadowOf(create).receiveResult(startedBy(create), Activity.RESULT_OK,
            Intent().putExtra(MediaCaptureActivity.EXTRA_KEY_SELECTION_MEDIA, ParcelableFile(photo.path, true)))
        // The view model adds the file on its own thread, so its media list is polled until it
        // grows.
        assertTrue(idleUntil { mediaOf(form).size > held })
        return photo
    }

    /** What the form holds: its view model adds a picked file on its own thread. */
    private fun mediaOf(form: Fragment) = (form as GenericServiceCreateFragment).viewModel.container.stateFlow.value.media

    /** A location tree row is picked with its radio button; tapping its name opens its children. */
    private fun choose(root: View, name: String, radio: Int) {
        (viewWith(root, name)!!.parent as View).findViewById<View>(radio).performClick()
        // Idling lets the pick settle before the caller looks for what it loads.
        idle()
    }

    /** The Hair Studio's messages, and the new-message screen opened from them. */
    /** The relative's message at the Hair Studio, from its list. */
    private fun openRelativesMessage(): Pair<GenericServiceListActivity, GenericServiceDetailActivity> {
        val list = openService("Hair Studio", GenericServiceListActivity::class.java, RELATIVE, RELATIVE_PASSWORD)
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
        tap(list.window.decorView, "A haircut on Friday, please.")
        val detail = follow(list, GenericServiceDetailActivity::class.java)
        assertTrue(showsSoon(detail, "A haircut on Friday, please."))
        return list to detail
    }

    /**
     * Opens the studio's list as the given user and follows its new-message button into the create
     * screen.
     */
    private fun newMessage(user: String, password: String): Pair<GenericServiceListActivity, GenericServiceCreateActivity> {
        val list = openService("Hair Studio", GenericServiceListActivity::class.java, user, password)
        assertTrue(showsSoon(list, "A haircut on Friday, please."))
        list.findViewById<View>(R.id.newMessage).performClick()
        return list to follow(list, GenericServiceCreateActivity::class.java)
    }

    /**
     * Logs in, opens the Services tab, taps the named service and returns the screen it starts,
     * cast to the class the caller expects.
     */
    private fun <T : android.app.Activity> openService(name: String, screen: Class<T>, user: String = EMPLOYEE, password: String = EMPLOYEE_PASSWORD): T {
        val home = logIn(user, password)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, name))
        tap(home.window.decorView, name)
        return follow(home, screen)
    }

    companion object {
        /**
         * Used both as the message text and to find the message again in the list.
         */
        const val VOICE = "A voice message about Erna's appointment."
    }
}
