/*
 * Drives the home feed as a user would, from login, on a tall screen. The tests cover the list and
 * grid views, the location and user-type filters, hearts and comments, and approving or declining
 * pending posts. Helpers from the test base find views by text, tap them, follow the activity they
 * start and hand results back. Backend state is read through `read` calls to prove that each tap
 * changed the data and not only the screen.
 */
package de.elridor.dashboard

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.api.BackendApi
import app.resources.ResourceIds2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import de.elridor.R
import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity
import de.elridor.dashboard.fragment.homefeed.pendingposts.PendingPostsActivity
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedFragment
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.networking.models.StoryContentRequestJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home feed from the app's start: browse, filter, react and comment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class FeedTest : AppRun() {

    @Test
    fun employeeBrowsesListAndGridAndFiltersByLocation() {
        // Logs in as the employee, who sees the pending posts notice and the newsletter card; the
        // other tests in this class that take no arguments log in as the relative.
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(showsSoon(home, "Team meeting moved to Thursday."))
        val screen = home.window.decorView
        // Newsletter card, the unseen event on the bell, the relative's posts waiting for approval.
        assertTrue(shows(screen, "December newsletter") && showsSoon(home, "2 posts waiting for approval"))
        assertEquals("1", home.findViewById<TextView>(ResourceIds2.mainDetailText).text.toString())

        // One more photo post: the grid's last row holds the video post alone, whose preview loads later.
        GlobalContext.get().get<BackendApi>().createStory(StoryRequestJson(StoryContentRequestJson("IMAGE", "Roses", listOf("m-garden")), "INTERNAL", emptyList(), listOf(1), false, null)).execute()
        home.findViewById<View>(R.id.menuButton).performClick()
        // The menu button switches the pager to its second page, the grid.
        assertEquals(1, home.findViewById<ViewPager2>(R.id.pager).currentItem)
        // A lambda, so each call walks the view tree again; the grid exists only once the pager
        // has laid out that page.
        val grids = { viewsUnder(screen) { it is RecyclerView && it.layoutManager is GridLayoutManager } }
        assertTrue(idleUntil { grids().isNotEmpty() })
        val grid = grids().single() as RecyclerView
        // Pulling to refresh makes the grid fetch again, so it includes the photo post created
        // above.
        pullToRefresh(grid.parent as SwipeRefreshLayout)
        // Each tile has a height before its picture loads, and the video's shows the play mark.
        assertTrue(idleUntil { grid.childCount == 7 })
        assertTrue((0 until grid.childCount).all { grid.getChildAt(it).height > 0 })
        assertTrue((viewsUnder(grid) { it.id == R.id.fourthImage }.single() as ImageView).drawable != null)
        home.findViewById<View>(R.id.backButton).performClick()

        tap(viewWith(screen, "All locations")!!)
        val filter = follow(home, HomeFeedNodesFilterActivity::class.java)
        // The tree opens a level at each tap on a name.
        assertTrue(showsSoon(filter, "Sunny Gardens"))
        tap(viewWith(filter.window.decorView, "Sunny Gardens")!!)
        tap(viewWith(filter.window.decorView, "House A")!!)
        // The radio button chooses Floor 1 itself; tapping its name would open the next level down
        // instead.
        tap(rowWith(filter.window.decorView, "Floor 1").findViewById(R.id.location_radio_button))
        tap(filter.findViewById(R.id.toolbar_title_text))
        returnResult(filter, home)
        // Both checks must hold together: the chip shows the chosen floor, and a post from outside
        // that floor is gone.
        assertTrue(idleUntil { shows(screen, "Floor 1") && !shows(screen, "Team meeting moved to Thursday.") })
        assertTrue(showsSoon(home, "Planting tulips in the garden today."))
    }

    @Test
    fun relativeFiltersTheFeedByUserType() {
        val home = logIn()
        assertTrue(showsSoon(home, "Thank you for the lovely birthday party!"))
        tap(viewWith(home.window.decorView, "All user types")!!)
        val filter = follow(home, HomeFeedUserTypeFilterActivity::class.java)
        assertTrue(showsSoon(filter, "Caregivers"))
        tap(viewWith(filter.window.decorView, "Caregivers")!!)
        tap(filter.findViewById(R.id.toolbar_title_text))
        returnResult(filter, home)
        assertTrue(idleUntil { shows(home.window.decorView, "User type: Caregivers") && !shows(home.window.decorView, "Thank you for the lovely birthday party!") })
        assertTrue(showsSoon(home, "Planting tulips in the garden today."))
    }

    @Test
    fun relativeLikesAndCommentsInTheFeed() {
        val home = logIn()
        assertTrue(showsSoon(home, TULIPS))
        // The seed holds Max's heart on the post: a tap takes it back, the next gives it again.
        tap(rowWith(home.window.decorView, TULIPS).findViewById(R.id.row_two))
        // Story 101 is the tulips post; an empty reactions list shows that the first tap removed
        // the heart on the backend.
        assertTrue(idleUntil { read { getStoryReactions(101, 0, 20, emptyList()) }.items.isEmpty() })
        // The card shows the empty heart once its post is updated; a tap then gives the heart again.
        val emptyHeart = home.getDrawable(R.drawable.ic_heart)!!.constantState
        // Drawables loaded from the same resource share one ConstantState, so an identity
        // comparison tells whether the card now shows the empty heart.
        assertTrue(idleUntil { rowWith(home.window.decorView, TULIPS).findViewById<ImageView>(R.id.image_two).drawable.constantState === emptyHeart })
        // The pause separates the second tap on the heart from the first.
        pause()
        tap(rowWith(home.window.decorView, TULIPS).findViewById(R.id.row_two))
        assertTrue(idleUntil { read { getStoryReactions(101, 0, 20, emptyList()) }.items.size == 1 })

        val card = rowWith(home.window.decorView, TULIPS)
        // Three spaces only: posting these must send nothing, which the count of two comments
        // below confirms.
        card.findViewById<EditText>(R.id.comment_input).setText("   ")
        tap(card.findViewById(R.id.post_comment))
        card.findViewById<EditText>(R.id.comment_input).setText("Such lovely tulips!")
        pause()
        tap(card.findViewById(R.id.post_comment))
        assertTrue(idleUntil { read { getStoryComments(101) }.items.size == 2 })
        // The blank one was never sent: the seeded comment and the new one, which the card shows.
        assertEquals(listOf("Lovely, she enjoys gardening.", "Such lovely tulips!"), read { getStoryComments(101) }.items.map { it.message })
        assertTrue(idleUntil { shows(rowWith(home.window.decorView, TULIPS).findViewById(R.id.comment_list), "Such lovely tulips!") })
    }

    /** From home's notice, the pending posts, with the options of the birthday post open. */
    private fun openBirthdayPostOptions(home: HomeScreenActivity): PendingPostsActivity {
        // Shared by the decline test and the rotation test; it returns the pending screen with the
        // options dialog opened from the birthday post's row.
        assertTrue(showsSoon(home, "2 posts waiting for approval"))
        tap(viewWith(home.window.decorView, "2 posts waiting for approval")!!)
        val pending = follow(home, PendingPostsActivity::class.java)
        assertTrue(showsSoon(pending, BIRTHDAY))
        tap(viewWith(rowWith(pending.window.decorView, BIRTHDAY), "More options")!!)
        return pending
    }

    @Test
    fun employeeDeclinesAPendingPostAndApprovesTheRest() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val pending = openBirthdayPostOptions(home)
        // The options dialog is found by its tag, under the list fragment that the pending screen
        // holds under its own tag.
        val options = dialogOf(pending.supportFragmentManager.findFragmentByTag("PostFeedListFragment")!!, "FeedbackActionsFragmentDialog")
        tap(options.requireView(), "Decline")
        tap(options.requireView(), "Yes")
        // Story 103 is the birthday post: it must be DECLINED on the backend and gone from the
        // list.
        assertTrue(idleUntil { read { getStory(103) }.status == "DECLINED" && !shows(pending.window.decorView, BIRTHDAY) })

        // The title control accepts what is left; story 106, the other pending post, must become
        // ACCEPTED.
        tap(pending.findViewById(R.id.titleText))
        assertTrue(idleUntil { read { getStory(106) }.status == "ACCEPTED" })
        pending.onBackPressed()
        returnResult(pending, home)
        // Once home gets the result back, its pending posts notice hides because nothing is left
        // to approve.
        assertTrue(idleUntil { !home.findViewById<View>(R.id.pendingPostsText).isShown })
    }

    @Test
    fun pendingPostOptionsComeBackWhenTheScreenTurns() {
        val pending = openBirthdayPostOptions(logIn(EMPLOYEE, EMPLOYEE_PASSWORD))
        val list = { screen: PendingPostsActivity -> screen.supportFragmentManager.findFragmentByTag("PostFeedListFragment")!! }
        dialogOf(list(pending), "FeedbackActionsFragmentDialog")
        // turn gives the recreated screen; the dialog must be found again under the new list
        // fragment, not the old one.
        dialogOf(list(turn(pending)), "FeedbackActionsFragmentDialog")
    }

    @Test
    fun homeKeepsOneTabShownWhenItIsRecreated() {
        // Built through a controller, reusing the intent of the screen that login opened, so the
        // test can recreate it as a rotation would.
        val home = build(HomeScreenActivity::class.java, logIn(EMPLOYEE, EMPLOYEE_PASSWORD).intent).setup()
        assertTrue(showsSoon(home.get(), "Team meeting moved to Thursday."))
        // A rotation: the fragment manager brings the feed back, and the next tab hides it.
        home.recreate()
        openTab(home.get(), R.id.people)
        val fragments = home.get().supportFragmentManager.fragments
        // single fails if recreation left two feed fragments; the feed must be hidden and the
        // people fragment visible after the tab switch.
        assertTrue(fragments.single { it is PostFeedFragment }.isHidden && fragments.single { it is PeopleFragment }.isVisible)
    }

    companion object {
        const val BIRTHDAY = "Thank you for the lovely birthday party!"
        const val TULIPS = "Planting tulips in the garden today."
    }
}
