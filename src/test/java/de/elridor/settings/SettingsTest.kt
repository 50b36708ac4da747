/*
 * Robolectric tests that log in through the launcher, switch the home screen to its Settings tab
 * and follow each entry to the screen it starts. They rely on the AppRun helpers. follow takes the
 * next intent a screen started and opens it, and showsSoon and idleUntil drive the main looper for
 * up to 20 s until the expected text or view appears.
 */
package de.elridor.settings

import android.content.Intent
import de.elridor.R
import android.view.View
import android.widget.TextView
import app.api2.NewsletterRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import de.elridor.help.view.DocumentsActivity
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.newsletter.history.NewsletterHistoryActivity
import de.elridor.help.view.HelpAndFeedbackActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Settings tab and the screens its entries open. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppRun() {

    @Test
    fun settingsTabOpensDocumentsAndHelp() {
        // With no arguments logIn uses the relative's account, which holds no role.
        val home = logIn()
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Help and feedback"))

        // tap clicks the nearest clickable view around the first text matching "Documents" and
        // then idles, so the intent is already queued when follow reads it.
        tap(home.window.decorView, "Documents")
        val documents = follow(home, DocumentsActivity::class.java)
        assertTrue(showsSoon(documents, "Terms of use"))
        // The relative accepted no privacy policy: there is none to open.
        tap(documents.window.decorView, "Privacy policy")
        assertTrue(showsSoon(documents, "The document is not available."))

        // The earlier follow already took the Documents intent from home's queue, so this follow
        // gets the intent started by the Help tap.
        tap(home.window.decorView, "Help and feedback")
        val help = follow(home, HelpAndFeedbackActivity::class.java)
        tap(help.window.decorView, "Call support")
        // Only the started intent is checked; no dialer opens under Robolectric.
        assertEquals(Intent.ACTION_DIAL, startedBy(help).action)
    }

    @Test
    fun newslettersListTheHistoryAndOpenOne() {
        // The employee account is the one the seeded December newsletter reaches.
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Newsletters"))
        tap(home.window.decorView, "Newsletters")
        val history = follow(home, NewsletterHistoryActivity::class.java)
        assertTrue(showsSoon(history, "December newsletter"))
        tap(history.window.decorView, "December newsletter")
        val details = follow(history, NewsletterDetailsActivity::class.java)
        assertTrue(showsSoon(details, "Christmas market on the 20th, choir on the 23rd."))
    }

    @Test
    fun newslettersGoToTheirRolesOnlyAndAMissingOneShowsNothing() {
        val home = logIn()
        // The seeded newsletter is for admins; the relative holds no role.
        val history = open<NewsletterHistoryActivity>(NewsletterHistoryActivity.createIntent(home))
        // Only the visibility of the group view is checked, waiting up to 20 s.
        assertTrue(idleUntil { history.findViewById<View>(R.id.group)?.visibility == View.VISIBLE })
        // One that does not exist (a 404) comes back as none, and its screen stays empty.
        val missing = open<NewsletterDetailsActivity>(NewsletterDetailsActivity.newIntent(home, 999))
        // The same id is asked of the repository itself, so the null result is checked apart from
        // the screen.
        assertNull(runBlocking { GlobalContext.get().get<NewsletterRepository>().fetchNewsletterItem(999) })
        // This drains the main looper so that the screen's own load of id 999 has finished before
        // its title is read.
        idle()
        assertEquals("", missing.findViewById<TextView>(R.id.titleView).text.toString())
    }
}
