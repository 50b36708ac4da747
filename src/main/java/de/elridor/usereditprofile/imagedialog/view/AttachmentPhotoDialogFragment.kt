/*
 * Presents a small photo-source dialog: tapping one view launches camera capture, another opens
 * the gallery picker capped at a photo count, and a third only closes it. Callers build it through
 * newInstance so the count travels in the arguments bundle, then show it with the fixed tag; each
 * launch runs through the parent fragment and the dialog dismisses itself straight after.
 */
package de.elridor.usereditprofile.imagedialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LinearTextBinding
import de.elridor.utils.MediaCaptureActivity

@AndroidEntryPoint
class AttachmentPhotoDialogFragment : Hilt_AttachmentPhotoDialogFragment() {

    /**
     * Throws if read before onCreateView assigns _binding, so touch views only from onCreateView
     * onward.
     */
    private val binding get() = _binding!!
    private var _binding: LinearTextBinding? = null
    companion object {
        /**
         * Stores the cap under "MAXIMUM_PHOTOS"; the gallery handler reads it back with
         * requireArguments, which throws if the fragment was built without this factory.
         */
        fun newInstance(maximumPhotos: Int): AttachmentPhotoDialogFragment {
            val args = Bundle()
            args.putInt("MAXIMUM_PHOTOS", maximumPhotos)
            val fragment = AttachmentPhotoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LinearTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.valueView.setOnClickListener {
            // The result goes to the parent fragment, so it must handle request code 1 (camera)
            // and 3 (gallery). With no parent fragment nothing starts, but the dialog still closes.
            parentFragment?.startActivityForResult(MediaCaptureActivity.createCameraCaptureIntent(activity), 1)
            dismiss()
        }
        binding.captionView.setOnClickListener {
            // The stored cap becomes the gallery intent's photo limit, for example newInstance(5)
            // allows up to five picks.
            parentFragment?.startActivityForResult(MediaCaptureActivity.createGalleryIntent(activity, requireArguments().getInt("MAXIMUM_PHOTOS")), 3)
            dismiss()
        }
        // The title view acts as a cancel action and launches nothing.
        binding.titleView.setOnClickListener {
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "AttachmentPhotoDialogFragment")
    }
}
