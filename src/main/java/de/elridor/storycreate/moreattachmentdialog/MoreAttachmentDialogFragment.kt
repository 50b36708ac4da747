/*
 * Dialog that offers a document pick or an audio recording, or closes itself. onViewCreated wires
 * four views of the item card layout to handlers: the content layout opens the document pick, the
 * title opens the audio recording, and the subtitle and the icon only dismiss. The document and
 * audio handlers use the constructor callbacks when they are present. Otherwise they have the
 * parent fragment start the picker or the recorder for a result, and then they dismiss. A
 * recreated instance has no callbacks, because they are not stored in the arguments.
 */
package de.elridor.storycreate.moreattachmentdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemCardBinding
import de.elridor.utils.MediaCaptureActivity

@AndroidEntryPoint
internal class MoreAttachmentDialogFragment(
    private val documentCallback: (() -> Unit)? = null,
    private val audioCallback: (() -> Unit)? = null
) : Hilt_MoreAttachmentDialogFragment() {

    private var binding: ItemCardBinding? = null


    /**
     * Reading this before onCreateView has assigned binding throws a NullPointerException.
     */
    private val getBinding get() = binding!!

    companion object {
        fun newInstance(
            document: (() -> Unit)? = null,
            audio: (() -> Unit)? = null
        ): MoreAttachmentDialogFragment {
            val args = Bundle()
            // The callbacks go only to the constructor, and the bundle is left empty.
            val fragment = MoreAttachmentDialogFragment(document, audio)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemCardBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.contentLayout.setOnClickListener { onDocumentClicked(it) }
        getBinding.titleText.setOnClickListener { onAudioClicked(it) }
        getBinding.subtitleText.setOnClickListener { onCancelClicked(it) }
        getBinding.iconImage.setOnClickListener { onDismissClicked(it) }

    }

    private fun onDocumentClicked(view: View) {
        if (documentCallback != null) {
            documentCallback.invoke()
        } else {
            // requireParentFragment throws IllegalStateException when there is no parent fragment.
            // The document result returns to the parent with request code 6.
            requireParentFragment().startActivityForResult(
                MediaCaptureActivity.createDocumentPickerIntent(activity), 6
            )
        }
        dismiss()
    }

    private fun onAudioClicked(view: View) {
        if (audioCallback != null) {
            audioCallback.invoke()
        } else {
            // Audio uses request code 5, so audio and documents both stay apart from codes 1 to 4,
            // which the camera and gallery dialogs use.
            requireParentFragment().startActivityForResult(
                MediaCaptureActivity.createAudioRecordingIntent(activity), 5
            )
        }
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "AttachmentGalleryDialogFragment")
    }
}
