/*
 * Follows the bell from the home screen into the notification list, taps the newsletter entry and
 * checks the intent it starts, then reopens the list twice to read the seen state back.
 * presenterOf reaches each list's presenter through its fragment, so the checks read the
 * presenter's items rather than row views.
 */
package de.elridor.notifications

import app.resources.ResourceIds2
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.notifications.fragment.NotificationFragment
import de.elridor.notifications.view.NotificationActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification list behind the home screen's bell. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppRun() {

    /**
     * Finds the fragment by its tag; a missing or different fragment makes the cast throw, failing
     * the test at once.
     */
    private fun presenterOf(activity: NotificationActivity) =
        (activity.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment).presenter

    @Test
    fun bellListsTheTimelineAndATapOpensTheNewsletterAndMarksItSeen() {
        val home = logIn()
        val bell = home.findViewById<android.view.View>(ResourceIds2.mainContentLayout)
        // The bell only reacts once its listener is attached, so clicking before then would do
        // nothing.
        assertTrue(idleUntil { bell.hasOnClickListeners() })
        pause()
        bell.performClick()
        val list = follow(home, NotificationActivity::class.java)
        assertTrue(showsSoon(list, "New newsletter: December newsletter"))
        tap(list.window.decorView, "New newsletter: December newsletter")
        val details = startedBy(list)
        assertEquals(NewsletterDetailsActivity::class.java.name, details.component!!.className)
        // The default 0 makes a missing extra fail against 91.
        assertEquals(91L, details.getLongExtra("EXTRA_NEWSLETTER_ID", 0))
        // Only one of the first two items has to gain a seenOn date; which position the newsletter
        // holds is left open.
        assertTrue(idleUntil { (0 until 2).any { presenterOf(list).itemAt(it).seenOn != null } })

        // The next read of the timeline brings the newsletter back as seen, the post still unseen.
        val again = open<NotificationActivity>(android.content.Intent(home, NotificationActivity::class.java))
        assertTrue(idleUntil { presenterOf(again).itemCount() == 2 })
        // associate keys each item by eventType, so if two items shared a type only the last one
        // would be checked.
        val seen = (0 until 2).map { presenterOf(again).itemAt(it) }.associate { it.eventType to it.seenOn }
        assertNotNull(seen["NEWSLETTER_CREATED"])
        assertEquals(null, seen["STORY_CREATED"])

        // "Mark all as read" marks the rest at the stand-in, and then there is nothing left to mark.
        tap(again.window.decorView, "Mark all as read")
        assertTrue(idleUntil { !viewWith(again.window.decorView, "Mark all as read")!!.isClickable })
        val third = open<NotificationActivity>(android.content.Intent(home, NotificationActivity::class.java))
        assertTrue(idleUntil { presenterOf(third).itemCount() == 2 && (0 until 2).all { presenterOf(third).itemAt(it).seenOn != null } })
    }
}
