/*
 * Shows a dialog that offers to download one document. newInstance stores the document in the
 * arguments under a key that onViewCreated reads back. Tapping the title starts the download, and
 * tapping the icon or subtitle closes the dialog.
 */
package de.elridor.dialog.document

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.ContentBaseBinding
import app.document.StoryDocument
import app.util.DocumentDownloader
import app.util.PermissionHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DownloadDocumentFragmentDialog : Hilt_DownloadDocumentFragmentDialog() {

    private var binding: ContentBaseBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has set binding.
     */
    private val bind get() = checkNotNull(binding)

    @Inject
    lateinit var documentDownloadTools: DocumentDownloader

    fun show(fragmentManager: FragmentManager) = super.show(
        fragmentManager, "DownloadDocumentDialogFragment"
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ContentBaseBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments hold no document under this key, the title gets no click listener and
        // only the closing taps work.
        requireArguments().getParcelable<StoryDocument>("DOCUMENT")?.let { document ->
            bind.titleText.setOnClickListener {
                startDownload(document)
            }
        }

        bind.iconView.setOnClickListener {
            dismiss()
        }

        bind.subtitleText.setOnClickListener {
            dismiss()
        }

    }

    private fun startDownload(document: StoryDocument) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The download runs and the dialog closes only when the helper returns true, with 3 passed
        // as the request code; otherwise the dialog stays open.
        if (PermissionHelper.requestPermissionsIfNeeded(requireActivity(), permissions, 3)) {
            documentDownloadTools.downloadDocument(requireContext(), document)
            dismiss()
        }
    }

    companion object {
        fun newInstance(document: StoryDocument) = DownloadDocumentFragmentDialog().apply {
            // This key must match the one read in onViewCreated.
            arguments = Bundle().apply { putParcelable("DOCUMENT", document) }
        }
    }
}
