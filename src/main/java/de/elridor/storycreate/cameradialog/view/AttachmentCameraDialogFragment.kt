/*
 * Dialog that lets the user choose photo capture or video capture, or close the dialog.
 * onViewCreated sets the label text and wires four views to click handlers. The photo and video
 * handlers run the callback given at construction if there is one. Otherwise they have the parent
 * fragment start a capture activity for a result. Every handler ends by dismissing the dialog. The
 * callbacks live only in constructor fields and not in the arguments bundle, so an instance the
 * system recreates has none and always takes the activity-result path.
 */
package de.elridor.storycreate.cameradialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LinearItemBinding
import de.elridor.utils.MediaCaptureActivity
import app.resources.StringResources

@AndroidEntryPoint
internal class AttachmentCameraDialogFragment(
    private val photoCallback: (() -> Unit)? = null,
    private val videoCallback: (() -> Unit)? = null
) : Hilt_AttachmentCameraDialogFragment() {

    private var binding: LinearItemBinding? = null

    /**
     * This is a non-null view of binding. Reading it before onCreateView assigns binding throws a
     * NullPointerException.
     */
    private val getBinding get() = binding!!

    companion object {
        fun newInstance(
            photo: (() -> Unit)? = null,
            video: (() -> Unit)? = null
        ): AttachmentCameraDialogFragment {
            val args = Bundle()
            // The arguments bundle stays empty, because nothing this dialog needs is kept there.
            val fragment = AttachmentCameraDialogFragment(photo, video)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LinearItemBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.mSecondaryText.text = getString(StringResources.cameraLabel)

        getBinding.mCaptionText.setOnClickListener { onPhotoClicked(it) }
        getBinding.mLabelText.setOnClickListener { onVideoClicked(it) }
        getBinding.mValueText.setOnClickListener { onCancelClicked(it) }
        getBinding.mIconImage.setOnClickListener { onDismissClicked(it) }

    }

    private fun onPhotoClicked(view: View) {
        if (photoCallback != null) {
            photoCallback.invoke()
        } else {
            // The capture result comes back to the parent fragment's onActivityResult with request
            // code 1. If there is no parent fragment, the ?. call skips the launch, but the dialog
            // is still dismissed.
            parentFragment?.startActivityForResult(
                MediaCaptureActivity.createCameraCaptureIntent(activity), 1
            )
        }
        dismiss()
    }

    private fun onVideoClicked(view: View) {
        if (videoCallback != null) {
            videoCallback.invoke()
        } else {
            // Here a missing parent fragment makes requireParentFragment throw
            // IllegalStateException. The video result returns to the parent with request code 2.
            requireParentFragment().startActivityForResult(
                MediaCaptureActivity.createVideoCaptureIntent(activity), 2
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
        super.show(fragmentManager, "AttachmentCameraDialogFragment")
    }
}
