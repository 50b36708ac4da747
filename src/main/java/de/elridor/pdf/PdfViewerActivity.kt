/*
 * Hosts the PDF viewer under a toolbar that shows an up arrow but no title. createIntent stores
 * the document link in an extra, and onCreate passes it to PdfViewerFragment.newInstance, adding
 * the fragment with the tag "PdfViewerFragment" only on a first start.
 */
package de.elridor.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.ToolbarContainerBinding
import app.resources.DrawableResources
import app.resources.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.pdf.fragment.view.PdfViewerFragment

@AndroidEntryPoint
class PdfViewerActivity : Hilt_PdfViewerActivity() {
    private lateinit var binding: ToolbarContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(DrawableResources.toolbarNavigationIcon)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // After recreation the fragment manager restores the tagged fragment, so replacing it
        // again would discard the restored one and load the document anew.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(ResourceIds2.pdfViewerContainer, PdfViewerFragment.newInstance(intent?.extras?.getString(EXTRA_DOCUMENT_URL)), "PdfViewerFragment")
                    .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like back and leaves the viewer. The superclass result is returned
        // unchanged.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        private const val EXTRA_DOCUMENT_URL = "EXTRA_DOCUMENT_URL"
        /**
         * A null link leaves the fragment without a URL argument, which makes it show its generic
         * error.
         */
        fun createIntent(context: Context?, documentLink: String?): Intent {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra(EXTRA_DOCUMENT_URL, documentLink)
            return intent
        }
    }
}
