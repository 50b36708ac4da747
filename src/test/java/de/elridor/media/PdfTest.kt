/*
 * Drives the app from log-in to the PDF viewer through the Settings tab and its Documents list,
 * then waits for the viewer's page pager to fill. The Config line registers ShadowPdfRenderer and
 * its ShadowPage for this test, so rendering goes through them.
 */
package de.elridor.media

import androidx.viewpager.widget.ViewPager
import de.elridor.R
import de.elridor.help.view.DocumentsActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.testing.AppRun
import de.elridor.testing.ShadowPdfRenderer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Read a PDF, from Settings and its Documents. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfTest : AppRun() {

    @Test
    fun relativeReadsTheTermsOfUse() {
        val home = logIn()
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Documents"))
        tap(home.window.decorView, "Documents")
        val documents = follow(home, DocumentsActivity::class.java)
        tap(documents.window.decorView, "Terms of use")
        val pdf = follow(documents, PdfViewerActivity::class.java)
        val pager = pdf.findViewById<ViewPager>(R.id.pdf_pager)
        // The ?. makes a pager with no adapter yet count as not ready, so idleUntil keeps waiting
        // instead of failing on null.
        assertTrue(idleUntil { pager.adapter?.count == 1 })
    }
}
