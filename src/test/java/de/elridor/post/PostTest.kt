/*
 * Walks the post screen from the app's start: comments written, edited and deleted, a reaction
 * taken back, reactions listed, edit and delete from the options dialog and from a home card, a
 * delete without network, and images, video, documents and voice opened. openPost and options open
 * the screen and its options dialog, while read runs API calls such as getStoryComments so
 * assertions compare server data as well as views. turn recreates a screen to check that a dialog
 * or back text survives.
 */
package de.elridor.post

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.MyoApiService
import app.posts.PostDeleter
import app.remote.ApiRepository
import de.elridor.R
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.likedby.PostReactionsActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import de.elridor.story.zoomable_image.ZoomableImageActivity
import de.elridor.storycreate.view.StoryCreateActivity
import de.elridor.testing.AppRun
import de.elridor.videoplayer.FullscreenVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import io.reactivex.schedulers.Schedulers
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit

/** The post screen and what is opened from it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PostTest : AppRun() {

    /**
     * scrollTo must find the text in the feed first; the tap goes to that text's view and follow
     * returns the PostActivity it starts.
     */
    private fun openPost(home: HomeScreenActivity, text: String): PostActivity {
        assertTrue(scrollTo(home, text))
        tap(viewWith(home.window.decorView, text)!!)
        return follow(home, PostActivity::class.java)
    }

    /** Taps the post's more button and waits for its options. */
    private fun options(post: PostActivity): DialogFragment {
        // The more button may not be shown yet after opening, so the tap waits for it.
        assertTrue(idleUntil { post.findViewById<View>(R.id.moreButton).isShown })
        tap(post.findViewById(R.id.moreButton))
        // The dialog is looked up by tag among the child fragments of the screen's first fragment,
        // so this depends on that fragment hosting it.
        val shown = { post.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("PostActionDialogFragment") as DialogFragment? }
        // Waits for the dialog's view, since requireView on the returned fragment would throw
        // before it exists.
        assertTrue(idleUntil { shown()?.view != null })
        return shown()!!
    }

    /**
     * Messages of post 101 in their returned order, compared as whole lists, so order matters.
     */
    private fun comments() = read { getStoryComments(101) }.items.map { it.message }

    @Test
    fun relativeReadsAPostCommentsEditsDeletesAndUnlikes() {
        val home = logIn()
        val post = openPost(home, TULIPS)
        assertTrue(showsSoon(post, "Lovely, she enjoys gardening."))
        val screen = post.window.decorView
        screen.findViewById<EditText>(R.id.input).setText("The red ones are hers.")
        tap(screen.findViewById(R.id.send_button))
        // The new comment is expected after the existing one in the returned order.
        assertTrue(idleUntil { comments() == listOf("Lovely, she enjoys gardening.", "The red ones are hers.") })

        tap(rowWith(screen, "Lovely, she enjoys gardening.").findViewById(R.id.editComment))
        // A lambda, so each call searches the screen again rather than keeping a view from before
        // the edit starts.
        val edit = { rowWith(screen, "Lovely, she enjoys gardening.").findViewById<EditText>(R.id.inputText) }
        assertTrue(idleUntil { edit().isShown })
        edit().setText("Lovely, she loves her garden.")
        // The row is now found by the new text typed into its edit field.
        tap(rowWith(screen, "Lovely, she loves her garden.").findViewById(R.id.postCommentUpdate))
        assertTrue(idleUntil { comments().first() == "Lovely, she loves her garden." })

        tap(rowWith(screen, "The red ones are hers.").findViewById(R.id.deleteComment))
        // The delete asks first: the confirmation dialog is found by tag and its button by the
        // confirm_delete string.
        val confirm = post.supportFragmentManager.findFragmentByTag("EditCommentConfirmationDialog") as DialogFragment
        tap(viewWith(confirm.requireView(), post.getString(R.string.confirm_delete))!!)
        assertTrue(idleUntil { comments() == listOf("Lovely, she loves her garden.") })

        // Max's heart from the seed is taken back on the post screen.
        tap(screen.findViewById(R.id.caption_text))
        // Checks the server, not the screen: the first 20 reactions of post 101 must be empty.
        assertTrue(idleUntil { read { getStoryReactions(101, 0, 20, emptyList()) }.items.isEmpty() })

        // The next read of the post brings back what was stored.
        val again = openPost(home, TULIPS)
        assertTrue(showsSoon(again, "Lovely, she loves her garden."))
        assertFalse(shows(again.window.decorView, "The red ones are hers."))

        // Turned while it asks to confirm a delete, the screen asks again.
        tap(rowWith(again.window.decorView, "Lovely, she loves her garden.").findViewById(R.id.deleteComment))
        assertTrue(idleUntil { again.supportFragmentManager.findFragmentByTag("EditCommentConfirmationDialog") != null })
        val turned = turn(again)
        // The tag lookup runs on the turned activity's own fragment manager, so the dialog must be
        // restored there.
        assertTrue(idleUntil { turned.supportFragmentManager.findFragmentByTag("EditCommentConfirmationDialog") != null })
    }

    @Test
    fun authorSeesWhoReactedToThePost() {
        val post = openPost(logIn(EMPLOYEE, EMPLOYEE_PASSWORD), TULIPS)
        assertTrue(showsSoon(post, "1 likes"))
        tap(viewWith(post.window.decorView, "1 likes")!!)
        val reactions = follow(post, PostReactionsActivity::class.java)
        assertTrue(showsSoon(reactions, "Max Meier"))
    }

    @Test
    fun authorOpensEditAndDeletesAPostFromItsOptions() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val post = openPost(home, MEETING)
        tap(options(post).requireView().findViewById(R.id.third_value))
        // startedBy reads the intent the screen started, so the editor is checked only by class
        // and extra.
        val edit = startedBy(post)
        assertEquals(StoryCreateActivity::class.java.name, edit.component?.className)
        assertEquals(102L, edit.getLongExtra("POST_ID", -1))

        // The options are opened again for the delete; first_value then second_label pick delete
        // and confirm it.
        val dialog = options(post).requireView()
        tap(dialog.findViewById(R.id.first_value))
        tap(dialog.findViewById(R.id.second_label))
        assertTrue(idleUntil { post.isFinishing })
        returnResult(post, home)
        assertTrue(idleUntil { !shows(home.window.decorView, MEETING) })
        // Only the first page of 20 stories is searched for id 102.
        assertTrue(read { getStories(1, 20, null, null, null) }.items.none { it.id == 102L })
    }

    @Test
    fun aPostOpenedFromPendingPostsKeepsItsBackTextWhenTurned() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val back = home.getString(R.string.pending_posts_source)
        val post = open<PostActivity>(PostActivity.createIntent(home, 102L, backArrowText = back))
        // The back text must show on the screen opened by the intent and again after turn
        // recreates it.
        assertTrue(shows(post.window.decorView, back) && shows(turn(post).window.decorView, back))
    }

    @Test
    fun aDeleteThatCannotReachTheServerLeavesThePostOpen() {
        val post = openPost(logIn(EMPLOYEE, EMPLOYEE_PASSWORD), MEETING)
        val dialog = options(post).requireView()
        // The device loses its network before the delete is confirmed.
        val cm = post.getSystemService(ConnectivityManager::class.java)
        // Replaces the active network's capabilities with a new, empty set, so the network reports
        // no capabilities when the delete runs.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        tap(dialog.findViewById(R.id.first_value))
        tap(dialog.findViewById(R.id.second_label))
        // idleUntil must come back false, meaning the screen did not finish within its wait.
        assertFalse(idleUntil { post.isFinishing })
    }

    @Test
    fun authorDeletesAPostFromItsCardOnHome() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(scrollTo(home, MEETING))
        // text_two in the MEETING card's row is the tap that opens that card's options.
        tap(rowWith(home.window.decorView, MEETING).findViewById(R.id.text_two))
        // The card's options open over the feed, from the feed's list.
        fun options(f: Fragment): DialogFragment? = f.childFragmentManager.fragments.firstNotNullOfOrNull {
            // Searches child fragments depth first and returns the first PostActionDialogFragment
            // found, or null; it shadows the class's options inside this test.
            it as? PostActionDialogFragment ?: options(it) }
        val shown = { home.supportFragmentManager.fragments.firstNotNullOfOrNull(::options) }
        assertTrue(idleUntil { shown()?.view?.findViewById<View>(R.id.first_value)?.isShown == true })
        tap(shown()!!.requireView().findViewById(R.id.first_value))
        tap(shown()!!.requireView().findViewById(R.id.second_label))
        // The server check comes before the screen check, so a removed card with the post still
        // stored would fail.
        assertTrue(idleUntil { read { getStories(1, 20, null, null, null) }.items.none { it.id == 102L } })
        // Home lets the post go at once, with no reload.
        assertTrue(idleUntil { !shows(home.window.decorView, MEETING) })
        // The tulip post must still show, so only the deleted card went and the feed was not
        // emptied.
        assertTrue(shows(home.window.decorView, TULIPS))
    }

    @Test
    fun thePostDeleterCompletesWhenTheServerHasDeletedThePost() {
        logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val koin = GlobalContext.get()
        val api = ApiRepository(koin.get<Retrofit>().create(MyoApiService::class.java))
        // The server answers the delete with no body.
        PostDeleter(koin.get(), api, koin.get()).deletePost(102L).subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(read { getStories(1, 20, null, null, null) }.items.none { it.id == 102L })
    }

    @Test
    fun imageVideoAndDocumentsOfPostsOpen() {
        val home = logIn()
        var post = openPost(home, TULIPS)
        // The image list fills after load; ?: 0 counts a missing list as empty so the wait goes
        // on.
        assertTrue(idleUntil { (post.findViewById<RecyclerView>(R.id.secondary_list)?.childCount ?: 0) > 0 })
        tap(post.findViewById<RecyclerView>(R.id.secondary_list).getChildAt(0).findViewById(R.id.imageView))
        val image = follow(post, ZoomableImageActivity::class.java)
        // The image URL is the backend's base URL plus the media file path, read from the intent
        // under this exact key.
        assertEquals(backend.baseUrl() + "/media/files/m-garden", image.intent.getStringExtra("\u00efmgUrl"))

        post = openPost(home, "Our walk by the lake.")
        assertTrue(idleUntil { post.findViewById<View>(R.id.retry_image)?.isShown == true })
        tap(post.findViewById(R.id.retry_image))
        val video = follow(post, FullscreenVideoActivity::class.java)
        assertEquals(backend.baseUrl() + "/media/files/m-walk", video.intent.getStringExtra("video_uri"))

        post = openPost(home, "The December menu and the house rules.")
        assertTrue(showsSoon(post, "menu.pdf"))
        tap(viewWith(post.window.decorView, "menu.pdf")!!)
        assertEquals(PdfViewerActivity::class.java.name, startedBy(post).component?.className)
        // Other documents are offered for download.
        tap(viewWith(post.window.decorView, "house-rules.txt")!!)
        // The wait looks one level deep: some top fragment's child manager must hold a
        // DownloadDocumentFragmentDialog.
        assertTrue(idleUntil {
            post.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is DownloadDocumentFragmentDialog } }
        })
    }

    @Test
    fun aVoicePostShowsItsLengthInTheFeedAndOpensWithItsPlayer() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(scrollTo(home, CHOIR))
        // The length is read from the card in the feed, before the post is opened.
        assertEquals("01:23", rowWith(home.window.decorView, CHOIR).findViewById<TextView>(R.id.audio_duration).text.toString())
        val post = openPost(home, CHOIR)
        val player = { post.findViewById<PlayerView>(R.id.player_view) }
        // Both must hold, since a shown view alone could still lack a player or media item, which
        // the !! below would throw on.
        assertTrue(idleUntil { player()?.isShown == true && player().player?.currentMediaItem != null })
        // The item's URI is the backend base URL plus the song file path.
        assertEquals(backend.baseUrl() + "/media/files/m-song", player().player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The feed goes on below the voice post.
        assertTrue(scrollTo(home, "Our walk by the lake."))
    }

    companion object {
        const val CHOIR = "Karl sang with the choir."
        /**
         * TULIPS is also used by CreatePostTest to find and edit the same post.
         */
        const val TULIPS = "Planting tulips in the garden today."
        const val MEETING = "Team meeting moved to Thursday."
    }
}
