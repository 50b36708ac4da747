/*
 * Builds the screen where a user writes a post for a service provider integration, either as a new
 * post with text and media or as an edit of an existing post's text. initViews wires the buttons,
 * adapters and text watcher, starts observing the view model, and finally calls viewModel.init
 * with the integration and optional action id that newInstance put into the arguments. Each state
 * goes through render, which picks views by the state's mediaType and then recomputes the send
 * button. Side effects go through handleSideEffects, which opens dialogs or fires activity-result
 * launchers whose results come back to the view model as addImage, addVideo, addAudio or
 * addDocument. The shared ExoUtil plays the audio item; it is prepared in render, paused in
 * onPause and released in onDestroyView.
 */
package de.elridor.genericservice.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import attachment.MediaAttachment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.databinding.FragmentGenericServiceStoryCreateBinding
import de.elridor.genericservice.create.dialog.LocationsTreeSingleSelectionDialog
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getReadableName
import de.elridor.storycreate.cameradialog.view.AttachmentCameraDialogFragment
import de.elridor.storycreate.gallerydialog.view.AttachmentGalleryDialogFragment
import de.elridor.storycreate.moreattachmentdialog.MoreAttachmentDialogFragment
import de.elridor.utils.MediaCaptureActivity
import de.elridor.R
import app.document.StoryDocument
import app.documents.DocumentListAdapter
import app.media.GenericServiceSummaryItem
import app.post.create.GenericServiceCreateActionState
import app.post.create.ResidentSelectItem
import app.feedback.ui.ImageAdapter
import app.media.ExoUtil
import org.koin.android.ext.android.inject as koinInject
import org.orbitmvi.orbit.viewmodel.observe
import app.util.TextWatcherAdapter
import app.util.setSafeClickListener

/**
 * Creates a post for a service provider integration, or edits an existing one
 * when an action id is passed.
 */
@AndroidEntryPoint
class GenericServiceCreateFragment :
    Hilt_GenericServiceCreateFragment<FragmentGenericServiceStoryCreateBinding, GenericServiceCreateViewModel>() {

    /**
     * Assigned in initViews; render fills it with image paths or URLs, and openPhotoGallery reads
     * its item count.
     */
    private lateinit var imageAdapter: ImageAdapter

    /**
     * Assigned in initViews; render fills it only for the APPLICATION media type.
     */
    private lateinit var storyCreateDocumentsAdapter: DocumentListAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGenericServiceStoryCreateBinding =
        FragmentGenericServiceStoryCreateBinding::inflate

    override val viewModel: GenericServiceCreateViewModel by viewModels()

    /**
     * One Section is kept for the screen's lifetime and added to the residents adapter once in
     * initViews; render swaps its contents between a single summary item in edit mode and one
     * selectable item per resident for a new post.
     */
    private val residentsSection = Section()

    /**
     * Comes from Koin while the view model comes from Hilt; one player instance serves the audio
     * item across renders.
     */
    val exoUtil: ExoUtil by koinInject()

    /**
     * All launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, as registerForActivityResult must be called before the
     * fragment is created.
     */
    private val photoCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result that is not RESULT_OK, or that carries no data, is dropped without
                // telling the view model.
                result.data?.let { data ->
                    MediaCaptureActivity.getSelectedMedia(data)?.let { media ->
                        viewModel.addImage(MediaAttachment.Builder.newBuilder().path(media.path).build())
                    }
                }
            }
        }

    private val photoGalleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    if (MediaCaptureActivity.hasTooManyPhotos(data)) {
                        // The warning does not stop the selection: whatever media the result
                        // carries is still added below.
                        showSnackbar(R.string.snackbar_attach_many_photos_warning)
                    }
                    // A single selected item takes precedence; the list of selected images is read
                    // only when no single media is present.
                    val media = MediaCaptureActivity.getSelectedMedia(data)
                    if (media != null) {
                        viewModel.addImage(MediaAttachment.Builder.newBuilder().path(media.path).build())
                    } else {
                        // Each picked photo becomes its own addImage call, so a picked list of
                        // three images produces three calls in order.
                        MediaCaptureActivity.getSelectedImageList(data)?.forEach { selectedPhoto ->
                            viewModel.addImage(MediaAttachment.Builder.newBuilder().path(selectedPhoto.path).build())
                        }
                    }
                }
            }
        }

    /**
     * Gallery videos reuse the video path as their thumbnail path, which render later passes to
     * showLocalVideo.
     */
    private val videoGalleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    MediaCaptureActivity.getSelectedMedia(data)?.let { media ->
                        viewModel.addVideo(
                            MediaAttachment.Builder.newBuilder().path(media.path).thumbnailPath(media.path).build()
                        )
                    }
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED &&
                MediaCaptureActivity.isVideoTooLong(result.data)
            ) {
                // Only a cancelled result whose data reports an overlong video is reported as
                // rejected; every other cancellation is ignored.
                viewModel.onMediaRejected()
            }
        }

    /**
     * Unlike the gallery launcher, a camera recording gets no thumbnail path and has no too-long
     * check.
     */
    private val videoCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    MediaCaptureActivity.getSelectedMedia(data)?.let { media ->
                        viewModel.addVideo(MediaAttachment.Builder.newBuilder().path(media.path).build())
                    }
                }
            }
        }

    private val audioRecorderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    MediaCaptureActivity.getSelectedMedia(data)?.let { media ->
                        viewModel.addAudio(MediaAttachment.Builder.newBuilder().path(media.path).build())
                    }
                }
            }
        }

    /**
     * The document's URL is stored as the attachment path and its name as the attachment name;
     * render reads both back, falling back to an empty name when none is set.
     */
    private val documentPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    MediaCaptureActivity.getSelectedDocument(data)?.let { document ->
                        viewModel.addDocument(
                            MediaAttachment.Builder.newBuilder().path(document.url).name(document.name).build()
                        )
                    }
                }
            }
        }

    /**
     * Disabling keeps the button in place but dims it to 40% opacity and removes its listener, so
     * taps do nothing; enabling sets a fresh listener each time it is called.
     */
    private fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            binding.buttonSend.alpha = 1.0f
            binding.buttonSend.setOnClickListener {
                // The trimmed text is read at tap time, not when the listener was set, so later
                // edits are included.
                viewModel.onSendClicked(binding.postText.text?.trim().toString())
            }
        } else {
            binding.buttonSend.alpha = 0.4f
            binding.buttonSend.setOnClickListener(null)
        }
    }

    /**
     * Translates one-shot view model effects into navigation, dialogs and launcher calls.
     */
    private fun handleSideEffects(sideEffect: ViewEffect) {
        when (sideEffect) {
            is ViewEffect.SelectLocation ->
                showLocationsDialog(sideEffect.locations, sideEffect.preselectedLocationId)
            ViewEffect.OpenPhotoCamera -> openPhotoCamera()
            ViewEffect.ShowCameraDialog -> showCameraDialog()
            ViewEffect.OpenPhotoGallery -> openPhotoGallery()
            ViewEffect.ShowGalleryDialog -> showGalleryDialog()
            is ViewEffect.Toast ->
                Toast.makeText(requireContext(), sideEffect.text, Toast.LENGTH_SHORT).show()
            ViewEffect.ShowMoreAttachmentsDialog -> showMoreAttachmentsDialog()
            ViewEffect.OpenAudioRecorder -> openAudioRecorder()
            ViewEffect.OpenDocumentPicker -> openDocumentPicker()
            is ViewEffect.ErrorDialog -> showErrorDialog(sideEffect.text)
            // Cancelling finishes without setting a result, whereas Done sets RESULT_OK first so
            // the calling activity can tell the post was sent.
            ViewEffect.Cancelled -> requireActivity().finish()
            ViewEffect.Done -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            // The list-loading effects of ViewEffect are not sent to this screen.
            else -> Unit
        }
    }

    /**
     * Reads the latest state straight from the state flow, so calls from the text watcher see the
     * same state that render last drew.
     */
    private fun isSendEnabled(): Boolean {
        val state = viewModel.container.stateFlow.value
        val story = state.action
        // In edit mode the outcome is whether the trimmed text differs from the stored message:
        // with message "Hello", typing " Hello " trims to "Hello" and gives false, while "Hello!"
        // gives true.
        if (story != null) {
            if (state.mediaType == "TEXT") {
                val text = binding.postText.text
                if (text != null && !text.isBlank() &&
                    binding.postText.text.toString().trim() != story.message
                ) {
                    return true
                }
            }
            return binding.postText.text.toString().trim() != story.message
        }
        // For a new post, blank text with no attachments is never sendable.
        if (state.attachments.isEmpty()) {
            if (binding.postText.text?.trim().isNullOrBlank()) {
                return false
            }
        }
        // Non-employees can send once they have text or an attachment; employees also need a
        // selected location, so an employee with one image but a null locationId gets false.
        return !state.isEmployee || state.locationId != null
    }

    private fun openAudioRecorder() {
        audioRecorderLauncher.launch(MediaCaptureActivity.createAudioRecordingIntent(requireActivity()))
    }

    private fun showCameraDialog() {
        AttachmentCameraDialogFragment.newInstance().showDialog(childFragmentManager)
    }

    private fun openDocumentPicker() {
        documentPickerLauncher.launch(MediaCaptureActivity.createDocumentPickerIntent(requireActivity()))
    }

    private fun showGalleryDialog() {
        // The dialog reports its choice back through startActivityForResult with one of the
        // request codes handled below.
        AttachmentGalleryDialogFragment.newInstance(0).showDialog(childFragmentManager)
    }

    private fun openPhotoCamera() {
        photoCameraLauncher.launch(MediaCaptureActivity.createCameraCaptureIntent(requireActivity()))
    }

    private fun openPhotoGallery() {
        // Passes the number of images already listed so the gallery is opened with the current
        // image count.
        photoGalleryLauncher.launch(
            MediaCaptureActivity.createGalleryIntent(requireActivity(), imageAdapter.itemCount)
        )
    }

    private fun showMoreAttachmentsDialog() {
        MoreAttachmentDialogFragment.newInstance().showDialog(childFragmentManager)
    }

    /**
     * No side effect calls this directly; it is reached only through request code 2 in
     * startActivityForResult, as openVideoGallery is through code 4.
     */
    private fun openVideoCamera() {
        videoCameraLauncher.launch(MediaCaptureActivity.createVideoCaptureIntent(requireActivity()))
    }

    private fun openVideoGallery() {
        videoGalleryLauncher.launch(MediaCaptureActivity.createVideoPickIntent(requireActivity()))
    }

    /**
     * Applies one state to the views; it runs on every state emission, so each branch sets
     * visibilities explicitly rather than relying on earlier calls.
     */
    private fun render(state: GenericServiceCreateActionState) {
        // Text is filled only while the field is empty, so an emission never overwrites what the
        // user has typed; in edit mode this pre-fills the existing message.
        if (binding.postText.text.isNullOrEmpty()) {
            binding.postText.setText(state.action?.message)
        }
        // Edit mode draws from the stored action's remote content, while a new post draws from the
        // local attachments; a media view set VISIBLE here is hidden again only when mediaType
        // reaches the else branch.
        when (state.mediaType) {
            "APPLICATION" -> {
                binding.documentsRecycler.visibility = View.VISIBLE
                if (state.action != null) {
                    storyCreateDocumentsAdapter.setDocuments(state.action.content.map { attachment ->
                        StoryDocument(attachment.name ?: "", attachment.url, attachment.size)
                    })
                } else {
                    storyCreateDocumentsAdapter.setDocuments(state.attachments.map { attachment ->
                        StoryDocument(attachment.name ?: "", attachment.path!!)
                    })
                }
                binding.selectMediaFromGallery.visibility = View.GONE
                binding.selectMediaFromCamera.visibility = View.GONE
                binding.moreAttachments.visibility = View.GONE
                // Editing an existing document post hides the add-document button, so documents
                // can only be added to a new post.
                if (state.action != null) {
                    binding.addDocument.visibility = View.GONE
                } else {
                    binding.addDocument.visibility = View.VISIBLE
                }
            }
            "AUDIO" -> {
                binding.audioItem.visibility = View.VISIBLE
                // The delete button is shown only for a new post; in edit mode its visibility is
                // left as it was.
                if (state.action == null) {
                    binding.audioItem.findViewById<ImageButton>(R.id.delete_audio_button).visibility = View.VISIBLE
                }
                if (state.action != null) {
                    // first() throws on an empty list, so the AUDIO type requires at least one
                    // content item in edit mode or one attachment otherwise.
                    exoUtil.prepare(binding.audioItem, state.action.content.first().url)
                } else {
                    exoUtil.prepare(binding.audioItem, state.attachments.first().path ?: "")
                }
                binding.selectMediaFromGallery.visibility = View.GONE
                binding.selectMediaFromCamera.visibility = View.GONE
                binding.moreAttachments.visibility = View.GONE
                binding.addDocument.visibility = View.GONE
            }
            "IMAGE" -> {
                binding.imagesRecycler.visibility = View.VISIBLE
                if (state.action != null) {
                    // Remote images prefer the thumbnail URL and fall back to the full URL.
                    imageAdapter.setItems(state.action.content.map { attachment ->
                        attachment.thumbnailUrl ?: attachment.url
                    })
                } else {
                    // Local attachments without a path are skipped instead of being shown as empty
                    // entries.
                    imageAdapter.setItems(state.attachments.mapNotNull { attachment -> attachment.path })
                }
                binding.moreAttachments.visibility = View.GONE
                binding.addDocument.visibility = View.GONE
                // While editing, the gallery and camera buttons stay hidden, matching what
                // initViews hid when an action id was present.
                if (state.action != null) {
                    binding.selectMediaFromGallery.visibility = View.GONE
                    binding.selectMediaFromCamera.visibility = View.GONE
                } else {
                    binding.selectMediaFromGallery.visibility = View.VISIBLE
                    binding.selectMediaFromCamera.visibility = View.VISIBLE
                }
            }
            "VIDEO" -> {
                binding.videoItem.visibility = View.VISIBLE
                // An existing video cannot be deleted here, so its delete button is hidden and the
                // remote URL and thumbnail are shown.
                if (state.action != null) {
                    binding.videoItem.findViewById<ImageButton>(R.id.delete_video_button).visibility = View.GONE
                    binding.videoItem.showRemoteVideo(
                        state.action.content.first().url,
                        state.action.content.first().thumbnailUrl
                    )
                } else {
                    binding.videoItem.findViewById<ImageButton>(R.id.delete_video_button).visibility = View.VISIBLE
                    binding.videoItem.visibility = View.VISIBLE
                    binding.videoItem.showLocalVideo(
                        state.attachments.first().thumbnail,
                        state.attachments.first().path ?: ""
                    )
                }
                binding.selectMediaFromGallery.visibility = View.GONE
                binding.selectMediaFromCamera.visibility = View.GONE
                binding.moreAttachments.visibility = View.GONE
                binding.addDocument.visibility = View.GONE
            }
            else -> {
                binding.selectMediaFromGallery.visibility = View.VISIBLE
                binding.selectMediaFromCamera.visibility = View.VISIBLE
                binding.moreAttachments.visibility = View.VISIBLE
                binding.addDocument.visibility = View.GONE
                binding.imagesRecycler.visibility = View.GONE
                binding.videoItem.visibility = View.GONE
                binding.documentsRecycler.visibility = View.GONE
                binding.audioItem.visibility = View.GONE
            }
        }
        // Employees see the resident area; everyone else sees the provider's details instead.
        if (state.isEmployee) {
            val story = state.action
            if (story != null) {
                binding.selectResidentTitle.visibility = View.GONE
                binding.careHomeTitle.visibility = View.GONE
                binding.residentsRecycler.visibility = View.VISIBLE
                residentsSection.update(listOf(GenericServiceSummaryItem(story, true)))
            } else {
                binding.careHome.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the list's space in the layout while there are
                // no residents.
                binding.residentsRecycler.visibility =
                    if (state.residents.isEmpty()) View.INVISIBLE else View.VISIBLE
                binding.careHome.setSafeClickListener {
                    viewModel.onCareHomeClicked()
                }
                residentsSection.update(state.residents.map { resident ->
                    ResidentSelectItem(resident) { residentId -> viewModel.onResidentClicked(residentId) }
                })
            }
        } else {
            val layoutParams = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
            // A scroll flags value of 0 keeps the toolbar pinned instead of scrolling away with
            // the content.
            layoutParams.scrollFlags = 0
            binding.selectResidentTitle.visibility = View.GONE
            binding.careHomeTitle.visibility = View.GONE
            binding.providerInfo.visibility = View.VISIBLE
            // When the provider or any part of the logo chain is null, Glide is handed null to
            // load.
            Glide.with(requireContext())
                .load(state.provider?.serviceProvider?.company?.image?.preview?.url)
                .into(binding.providerLogo)
            binding.providerName.text = state.provider?.serviceProvider?.name
            state.provider?.let { integration ->
                binding.providerType.text =
                    requireContext().getString(integration.serviceProvider.getReadableName())
                binding.providerDescription.text = integration.serviceProvider.company?.description
            }
        }
        // The send button is recomputed after every render, as well as on each text change.
        setSendEnabled(isSendEnabled())
    }

    private fun showLocationsDialog(locations: List<NodeHierarchyJson>, preselectedLocationId: Long?) {
        // The chosen node's name is written to the care home label at once, before the view model
        // has processed the selection.
        LocationsTreeSingleSelectionDialog.newInstance(locations, preselectedLocationId) { node ->
            binding.careHome.text = node.name
            viewModel.onLocationSelected(node.id)
        }.show(childFragmentManager, "LocationsTreeSingleSelectionDialog")
    }

    override fun onDestroyView() {
        // The player is released before the view is torn down, since the audio item it was
        // prepared with belongs to that view.
        exoUtil.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground, without releasing the
        // player.
        exoUtil.pause()
    }

    // The attachment dialogs request media through these codes; route them to the matching launcher.
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The passed intent is ignored for known codes because each launcher builds its own
        // intent; unknown codes go to the default handling.
        when (requestCode) {
            1 -> openPhotoCamera()
            2 -> openVideoCamera()
            3 -> openPhotoGallery()
            4 -> openVideoGallery()
            5 -> openAudioRecorder()
            6 -> openDocumentPicker()
            else -> super.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Sets up listeners and adapters, then reads the arguments and calls viewModel.init last, once
     * both adapters are assigned.
     */
    override fun initViews() {
        binding.serviceStoryCreateCancel.setSafeClickListener {
            requireActivity().finish()
        }
        val adapter = GroupieAdapter()
        adapter.add(residentsSection)
        binding.residentsRecycler.adapter = adapter
        binding.selectMediaFromCamera.setSafeClickListener {
            viewModel.onSelectMediaFromCameraClicked()
        }
        binding.selectMediaFromGallery.setSafeClickListener {
            viewModel.onSelectMediaFromGalleryClicked()
        }
        binding.moreAttachments.setSafeClickListener {
            viewModel.onMoreAttachmentsClicked()
        }
        binding.addDocument.setSafeClickListener {
            viewModel.onAddDocumentClicked()
        }
        binding.postText.addTextChangedListener(TextWatcherAdapter {
            setSendEnabled(isSendEnabled())
        })
        // The button starts disabled until render or a text change recomputes it.
        setSendEnabled(false)
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)

        // The integration is required; newInstance always puts it under this key, and a missing
        // value throws here.
        val integration: ServiceProviderIntegration = requireArguments().getParcelable("service_provider")!!
        // containsKey is needed because getLong returns 0 for a missing key; this way an absent id
        // becomes null rather than 0.
        val actionId = if (requireArguments().containsKey("action_id")) {
            requireArguments().getLong("action_id")
        } else {
            null
        }
        // An existing action is being edited: no new media can be added.
        actionId?.let {
            binding.selectMediaFromCamera.visibility = View.GONE
            binding.selectMediaFromGallery.visibility = View.GONE
        }
        // The image adapter receives true in edit mode, while the document adapter below receives
        // true for a new post; the image callback passes the position to remove.
        imageAdapter = ImageAdapter(actionId != null) { position ->
            viewModel.removeImage(position)
        }
        binding.imagesRecycler.adapter = imageAdapter
        storyCreateDocumentsAdapter = DocumentListAdapter(
            actionId == null,
            object : DocumentListAdapter.DocumentListener {
                // Selecting a document in the list removes it from the post.
                override fun onDocumentSelected(document: StoryDocument) {
                    viewModel.removeDocument(document)
                }
            }
        )
        binding.documentsRecycler.adapter = storyCreateDocumentsAdapter
        binding.videoItem.findViewById<ImageButton>(R.id.delete_video_button).setOnClickListener {
            // Only the view model is told here; the video view stays visible until a later state
            // changes the media type.
            viewModel.removeVideo()
        }
        binding.audioItem.findViewById<ImageButton>(R.id.delete_audio_button).setOnClickListener {
            // The audio delete button hides itself at once, before the view model removes the
            // audio.
            binding.audioItem.findViewById<ImageButton>(R.id.delete_audio_button).visibility = View.GONE
            viewModel.removeAudio()
        }
        // Starts loading for this integration; a null action id means a new post, and a non-null
        // one means editing.
        viewModel.init(integration, actionId)
    }

    companion object {
        /**
         * Builds the argument bundle that initViews reads back.
         */
        fun newInstance(
            serviceProviderIntegration: ServiceProviderIntegration,
            actionId: Long?
        ): GenericServiceCreateFragment {
            val fragment = GenericServiceCreateFragment()
            val bundle = Bundle()
            bundle.putParcelable("service_provider", serviceProviderIntegration)
            // The action id key is added only when an id is given, so initViews can tell a new
            // post from an edit with containsKey.
            if (actionId != null) {
                bundle.putLong("action_id", actionId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}

/** The local attachments of a new message; the state keeps them as plain Parcelables. */
private val GenericServiceCreateActionState.attachments: List<MediaAttachment>
    get() = media.filterIsInstance<MediaAttachment>()
