/*
 * Runs the screen that creates a complaint for a node integration, or reopens an existing
 * complaint when it gets a feedback id. onViewCreated reads the arguments that newInstance wrote,
 * links an image adapter and a ground adapter to the view model's LiveData, and then either loads
 * the stored complaint or loads types and grounds for the integration. Button clicks arrive as
 * view events and open the camera, the gallery or the service dialog. Their results come back
 * through onActivityResult, which adds media or sets the selected type. After most changes the
 * host activity is told whether submitting is allowed, and a non-negative upload id closes the
 * activity with that id as its result.
 */
package de.elridor.integrationcomplaintcreate.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComplaintCreateBinding
import app.feedback.ui.ComplaintGroundAdapter
import app.feedback.ui.ImageAdapter
import app.post.PostContentItem
import app.resources.ColorRes
import app.resources.LayoutIds
import res.StringRes
import app.resources.ViewIds
import app.util.OnceValue
import app.util.SpacingItemDecoration
import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity
import de.elridor.integrationcomplaintcreate.dialog.ServiceSelectionDialog
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.networking.models.services.getName
import de.elridor.utils.MediaCaptureActivity

@AndroidEntryPoint
class IntegrationComplaintCreateFragment : Hilt_IntegrationComplaintCreateFragment<ComplaintCreateBinding, IntegrationComplaintCreateFragmentViewModel>() {
    companion object {
        /**
         * These codes tell results apart in onActivityResult. Camera and gallery use
         * startActivityForResult, and the service dialog reports back as the target fragment.
         */
        private const val CAMERA_REQUEST_CODE = 159
        private const val GALLERY_REQUEST_CODE = 160
        private const val SERVICE_SELECTION_REQUEST_CODE = 158

        /**
         * Each argument is stored only when it is non-null. A missing feedback id is then read
         * back as -1 and a missing integration as null in onViewCreated.
         */
        fun newInstance(integration : NodeIntegration? = null, feedbackId : Long? = null): IntegrationComplaintCreateFragment {
            return IntegrationComplaintCreateFragment ().apply {
                arguments = Bundle().apply {
                    integration?.let {
                        putParcelable("NODE_INTEGRATION", it)
                    }
                    feedbackId?.let {
                        putLong("FEEDBACK_ID", it)
                    }
                }
            }
        }
    }

    val viewModel: IntegrationComplaintCreateFragmentViewModel by viewModels()
    /**
     * Casts the base class's binding, so it is only usable while the view exists.
     */
    private val binding: ComplaintCreateBinding
        get() = viewDataBinding as ComplaintCreateBinding

    /**
     * Hands the base class the same viewModels() instance, so both share one view model.
     */
    override fun createViewModel(): IntegrationComplaintCreateFragmentViewModel {
        return viewModel
    }

    override fun getViewModelVariableId(): Int {
        return 1
    }


    override fun getLayoutId(): Int {
        return LayoutIds.fragmentIntegrationComplaintCreate
    }
    private fun openCamera(){
        val intent = MediaCaptureActivity.createCameraCaptureIntent(activity)
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }
    private fun openGallery(){
        // Passes how many media items are already attached, or 0 when the list is null.
        val intent = MediaCaptureActivity.createGalleryIntent(activity, (viewModel.mediaItems.value?.size ?: 0))
        startActivityForResult(intent, GALLERY_REQUEST_CODE)
    }
    private fun openServiceSelection() {
        val fm = requireActivity().supportFragmentManager
        val bottomSheetFragment = ServiceSelectionDialog.newInstance(
            arrayListOf<IntegrationType>().apply {
                viewModel.integrationTypes.value?.let { addAll(it) }
            },
            viewModel.selectedType.value
        )
        // Makes the dialog's result arrive in this fragment's onActivityResult under
        // SERVICE_SELECTION_REQUEST_CODE.
        bottomSheetFragment.setTargetFragment(this, SERVICE_SELECTION_REQUEST_CODE)
        bottomSheetFragment.show(fm, "ServiceSelectionDialog")
    }
    private fun setupGroundRecycler(groundAdapter: ComplaintGroundAdapter){
        // A spacing decoration is added on every call, and onViewCreated makes exactly one call.
        binding.recyclerAttachments.addItemDecoration(SpacingItemDecoration(requireContext(), 1, 0))
        binding.recyclerAttachments.adapter = groundAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancel, are ignored for every request.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    // Unlike the gallery path, this branch adds the photo without refreshing the
                    // submit state.
                    if (data != null) {
                        val file = MediaCaptureActivity.getSelectedMedia(data)
                        if (file != null) {
                            val item = PostContentItem.PostContentItemBuilder
                                .newBuilder()
                                .setUrl(file.path)
                                .build()
                            viewModel.addMediaItem(item)
                        }
                    }
                }
                GALLERY_REQUEST_CODE -> {
                    // Hitting the limit only posts a message. Any selected media is still added
                    // below.
                    if (MediaCaptureActivity.hasTooManyPhotos(data)) {
                        viewModel.postInt(StringRes.tooManyPhotos)
                    }
                    val file = MediaCaptureActivity.getSelectedMedia(data!!)
                    // A single file takes precedence. Only when there is none does the code fall
                    // back to a list of images, adding each one and refreshing the submit state
                    // each time.
                    if (file != null) {
                        val item = PostContentItem.PostContentItemBuilder
                            .newBuilder()
                            .setUrl(file.path)
                            .build()

                        viewModel.addMediaItem(item)
                        (requireActivity() as IntegrationComplaintCreateActivity).setSubmitEnabledAlpha(viewModel.canSubmit())
                    } else {
                        val fileList = MediaCaptureActivity.getSelectedImageList(data)
                        if (fileList != null) {
                            for (selectedFile in fileList) {
                                val item = PostContentItem.PostContentItemBuilder
                                    .newBuilder()
                                    .setUrl(selectedFile.path)
                                    .build()

                                viewModel.addMediaItem(item)
                                (requireActivity() as IntegrationComplaintCreateActivity).setSubmitEnabledAlpha(viewModel.canSubmit())
                            }
                        }
                    }


                }
                SERVICE_SELECTION_REQUEST_CODE -> {
                    // From API 33 the typed getter is used. Older versions read untyped and use a
                    // safe cast, so a value of the wrong type becomes null.
                    val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        data?.getParcelableExtra("EXTRA_SELECTED_SERVICE", IntegrationType::class.java)
                    else
                        data?.getParcelableExtra<Parcelable>("EXTRA_SELECTED_SERVICE") as? IntegrationType
                    // A null result keeps the previous type, but the submit state is still
                    // recomputed.
                    if (item != null) {
                        viewModel.selectedType.value = (item)
                    }
                    (requireActivity() as IntegrationComplaintCreateActivity).setSubmitEnabledAlpha(viewModel.canSubmit())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val integration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getParcelable("NODE_INTEGRATION", NodeIntegration::class.java)
        else
            requireArguments().getParcelable<Parcelable>("NODE_INTEGRATION") as? NodeIntegration
        // -1 marks that no feedback id was given, and the image adapter gets true only when one
        // was.
        val feedbackId = requireArguments().getLong("FEEDBACK_ID", -1)
        // The delete callback copies the list, removes the tapped index and assigns it back, which
        // fires the mediaItems observer and refreshes this adapter.
        val imageAdapter = ImageAdapter(feedbackId != -1L) { index ->
            val temp = viewModel.mediaItems.value?.toMutableList()
            temp?.removeAt(index)
            viewModel.mediaItems.value =(temp)
        }
        // Picking a ground replaces the whole selection with a one-element list.
        val groundAdapter = ComplaintGroundAdapter { item ->
            viewModel.selectedGrounds.value = (listOf(item))
            (requireActivity() as IntegrationComplaintCreateActivity).setSubmitEnabledAlpha(viewModel.canSubmit())
        }
        binding.recyclerImages.adapter = imageAdapter

        setupGroundRecycler(groundAdapter)
        viewModel.viewEvents.observe(viewLifecycleOwner) { view ->
            when (view.take()?.id) {
                ViewIds.cameraButton -> {
                    // Opens only below 10 items and when refreshEditing() returns false. With 9
                    // items the camera opens, with 10 it does not.
                    if ((viewModel.mediaItems.value?.size ?: 0) < 10 && !viewModel.refreshEditing()) {
                        openCamera()
                    }
                }
                ViewIds.galleryButton -> {
                    if ((viewModel.mediaItems.value?.size ?: 0) < 10 && !viewModel.refreshEditing()) {
                        openGallery()
                    }
                }
                ViewIds.serviceSelectionButton -> {
                    openServiceSelection()
                }
            }
        }
        viewModel.groundOptions.observe(viewLifecycleOwner) { groundAdapter.setItems(it) }
        // Items with a null url are dropped before they reach the adapter.
        viewModel.mediaItems.observe(viewLifecycleOwner) { list ->  imageAdapter.setItems(list.mapNotNull { it.url }) }
        // Every description change recomputes whether submitting is allowed.
        viewModel.description.observe(viewLifecycleOwner) { (requireActivity() as IntegrationComplaintCreateActivity).setSubmitEnabledAlpha(viewModel.canSubmit())  }
        // Only the first selected ground is highlighted, and an empty list changes nothing.
        viewModel.selectedGrounds.observe(viewLifecycleOwner) { list -> if (list.isNotEmpty()) groundAdapter.selectGround(list[0]) }
        // The label follows the selected type's name and turns null when the type is cleared.
        viewModel.selectedType.observe(viewLifecycleOwner) { viewModel.labelText.value = it?.getName(requireContext()) }
        viewModel.uploadId.observe(viewLifecycleOwner) {
            // Null or negative ids are ignored. Any id of 0 or more finishes the activity with it
            // under SERVICE_COMPLAINT_ID.
            if (it != null && it >= 0){
                val data = Intent()
                data.putExtra("SERVICE_COMPLAINT_ID", it)
                requireActivity().setResult(Activity.RESULT_OK, data)
                requireActivity().finish()
            }
        }
        // Highlights the description field once it reaches its maximum length
        viewModel.description.observe(viewLifecycleOwner) { counter ->
            if (counter?.isNotEmpty() == true && counter.length == 1000){
                binding.inputLayout.error = resources.getString(StringRes.descriptionLimitReached)
                binding.inputDescription.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                    ColorRes.inputLimitReached)
            }
            else{
                binding.inputLayout.error = null
                binding.inputDescription.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
                    ColorRes.inputDefault)
            }
        }
        viewModel.nodeName.observe(viewLifecycleOwner) { binding.textError.text = getString(StringRes.serviceNameFormat, it) }
        // When editing, the integration argument is ignored. The complaint is loaded, its id is
        // stored and editing state is refreshed.
        if (feedbackId != -1L) {
            viewModel.loadComplaint(feedbackId)
            viewModel.setComplaintId(feedbackId)
            viewModel.refreshEditing()
        }
        else {
            viewModel.nodeIntegration.value = integration
            // Without an integration, -1 is passed as the id for both loads.
            viewModel.loadIntegrationTypes(integration?.id ?: -1)
            viewModel.loadGrounds(integration?.id ?: -1)
            // The name is empty when the integration or its provider node is missing.
            viewModel.nodeName.value = integration?.serviceProviderNode?.name ?: ""
        }

    }



}
