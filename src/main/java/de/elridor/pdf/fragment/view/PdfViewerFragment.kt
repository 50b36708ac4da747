/*
 * Loads and displays a PDF through the injected DocumentMvpPresenter, paging it with
 * PDFPagerAdapter, and offers opening it in another app once the file exists. setupViews hands the
 * URL to loadDocument, and the presenter uses createCacheFile for a temporary file and later calls
 * showDocument with it. showDocument invalidates the options menu, so onCreateOptionsMenu runs
 * again and adds the open-with item now that presenter.file is set. The presenter stays attached
 * until onDetach, so its callbacks can arrive after the view is gone.
 */
package de.elridor.pdf.fragment.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.databinding.PdfViewerBinding
import app.resources.MenuIds
import app.resources.ResourceIds2
import app.resources.ResourceIds3
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import document.DocumentMvpPresenter
import document.view.DocumentView
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter as PdfPagerAdapter
import java.io.File
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class PdfViewerFragment : Hilt_PdfViewerFragment(), DocumentView {
    private val binding get() = _binding!!

    private var _binding: PdfViewerBinding? = null

    @Inject
    lateinit var presenter: DocumentMvpPresenter

    override fun showDocument(file: File?) {
        try {
            baseActivity?.invalidateOptionsMenu()
            // If the view was destroyed before the document arrived, _binding is null and nothing
            // is built. The menu is still invalidated above.
            val currentBinding = _binding ?: return
            val adapter = PdfPagerAdapter.Builder(context).setPath(file?.absolutePath).build()
            currentBinding.pdfPager.adapter = adapter
        } catch (securityException: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(securityException)
            baseActivity?.onSupportNavigateUp()
        }
    }

    override fun createCacheFile(): File {
        val outputDir = requireContext().cacheDir
        // The prefix is the current time in milliseconds and createTempFile adds a random part, so
        // repeated loads get distinct files in the app cache directory.
        return File.createTempFile(Date().time.toString(), ".pdf", outputDir)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without a loaded file the menu stays empty, so the open-with item cannot be chosen.
        if (presenter.file != null) {
            inflater.inflate(MenuIds.pdfViewer, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PdfViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is closed while the binding is still reachable, releasing its resources
        // before the view is dropped.
        val adapter = binding.pdfPager.adapter
        if (adapter is PdfPagerAdapter) {
            adapter.close()
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds2.actionOpenWith) {
            val target = Intent(Intent.ACTION_VIEW)
            // This authority has to match the app's FileProvider, otherwise getUriForFile throws
            // IllegalArgumentException.
            val packageName: String = context?.packageName + ".provider"
            // presenter.file is non-null here because the item is only inflated when it is.
            val fileUri: Uri = FileProvider.getUriForFile(requireContext(), packageName, presenter.file!!)
            target.setDataAndType(fileUri, "application/pdf")
            // The read grant lets the chosen app open the content URI. NO_HISTORY keeps that app's
            // screen off the back stack once the user leaves it.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            val intent = Intent.createChooser(target, resources.getString(ResourceIds3.openWithTitle))
            try {
                startActivity(intent)
            } catch (error: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(error)
                showErrorMessage(ResourceIds3.noAppFoundError)
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun setupViews() {
        presenter.attachView(this)
        val documentUrl = arguments?.getString(EXTRA_DOCUMENT_URL)
        if (documentUrl != null) {
            presenter.loadDocument(documentUrl)
        } else {
            showGenericError()
        }
    }

    companion object {
        private const val EXTRA_DOCUMENT_URL = "extraDocumentUrl"
        fun newInstance(documentUrl: String?): PdfViewerFragment {
            val fragment = PdfViewerFragment()
            val args = Bundle()
            // The key is stored only for a non-null URL, so a null URL makes setupViews show the
            // generic error.
            documentUrl?.let { args.putString(EXTRA_DOCUMENT_URL, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
