/*
 * Dialog that lets the user pick photos from the gallery or pick a video, or close the dialog.
 * newInstance stores the photo limit in the arguments bundle under MAXIMUM_PHOTOS, and the photo
 * handler reads it back when it builds the gallery intent. Each pick handler runs its constructor
 * callback when one is present. Otherwise it has the parent fragment start a picker for a result.
 * All four handlers end in dismiss. Because the callbacks are not in the arguments, a recreated
 * instance loses them while the photo limit survives.
 */
package de.elridor.storycreate.gallerydialog.view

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
internal class AttachmentGalleryDialogFragment(
    private val photoCallback: (() -> Unit)? = null,
    private val videoCallback: (() -> Unit)? = null
) : Hilt_AttachmentGalleryDialogFragment() {

    private var binding: LinearItemBinding? = null

    /**
     * Reading this before onCreateView has assigned binding throws a NullPointerException.
     */
    private val getBinding get() = binding!!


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

        getBinding.mSecondaryText.text = getString(StringResources.galleryLabel)

        getBinding.mCaptionText.setOnClickListener { onPhotoClicked(it) }
        getBinding.mLabelText.setOnClickListener { onVideoClicked(it) }
        getBinding.mValueText.setOnClickListener { onCancelClicked(it) }
        getBinding.mIconImage.setOnClickListener { onDismissClicked(it) }
    }

    private fun onPhotoClicked(view: View) {
        if (photoCallback != null) {
            photoCallback.invoke()
        } else {
            // If there is no parent fragment, nothing is launched, although dismiss still runs.
            // The picked photos return to the parent with request code 3.
            parentFragment?.startActivityForResult(
                MediaCaptureActivity.createGalleryIntent(
                    activity, requireArguments().getInt("MAXIMUM_PHOTOS")
                ), 3
            )
        }
        dismiss()
    }

    private fun onVideoClicked(view: View) {
        if (videoCallback != null) {
            videoCallback.invoke()
        } else {
            // The picked video returns to the parent fragment with request code 4. If there is no
            // parent, the launch is skipped.
            parentFragment?.startActivityForResult(
                MediaCaptureActivity.createVideoPickIntent(activity),
                4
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

    companion object {
        fun newInstance(
            maximumPhotos: Int,
            photo: (() -> Unit)? = null,
            video: (() -> Unit)? = null
        ): AttachmentGalleryDialogFragment {
            val args = Bundle()
            // Only the limit goes into the bundle, so it is the one setting that a recreated
            // dialog keeps.
            args.putInt("MAXIMUM_PHOTOS", maximumPhotos)
            val fragment = AttachmentGalleryDialogFragment(photo, video)
            fragment.arguments = args
            return fragment
        }
    }
}
