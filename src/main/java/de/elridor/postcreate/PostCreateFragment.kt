/*
 * Runs the post-creation screen. It draws each PublishPostViewModel state as a Groupie list: the
 * content editor, a header, and then a location tree, a grouped resident list or a fixed resident
 * list. It also turns view-model side effects into picker dialogs, activity launches, analytics
 * events and finishing the host activity. Each activity-result launcher has its own handler, which
 * reads the picked media through MediaCaptureActivity and sends it back to the view model tagged
 * IMAGE, VIDEO, AUDIO or DOCUMENT. Observation starts in initViews, and the shared ExoUtil tracker
 * is paused in onPause and released when the view is destroyed.
 */
package de.elridor.postcreate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.SimpleItemAnimator
import app.media.ExoUtil
import app.post2.PostCreateLocation
import app.post2.PostMedia
import app.recipients.adapter.AllLocationsItem
import app.recipients.adapter.AllResidentsItem
import app.recipients.adapter.LocationItem
import app.recipients.adapter.LocationTagsItem
import app.recipients.adapter.NoResultsItem
import app.recipients.adapter.PostCreateContentItem
import app.recipients.adapter.PostCreateHeaderItem
import app.recipients.adapter.RecipientHeaderItem
import app.recipients.adapter.ResidentItem
import de.elridor.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerListBinding4 as FragmentPostCreateBinding
import app.post2.PostCreateState
import de.elridor.dialog.view.ErrorDialog
import de.elridor.events.model.EventMediaCounter
import de.elridor.events.model.EventPublishSession
import de.elridor.storycreate.cameradialog.view.AttachmentCameraDialogFragment
import de.elridor.storycreate.gallerydialog.view.AttachmentGalleryDialogFragment
import de.elridor.storycreate.moreattachmentdialog.MoreAttachmentDialogFragment
import de.elridor.storycreate.view.StoryCreateActivity
import de.elridor.utils.MediaCaptureActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import java.io.File

@AndroidEntryPoint
class PostCreateFragment :
    Hilt_PostCreateFragment<FragmentPostCreateBinding, PublishPostViewModel>() {

    companion object {
        val tag = "PostCreateFragment"
        /**
         * A null id is left out of the bundle rather than stored, so the viewModel factory can
         * tell "absent" from a value by using containsKey. For example, newInstance(42, null)
         * stores only STORY_ID=42, and the view model is built with (42, null).
         */
        fun newInstance(storyId: Long?, residentId: Long?): PostCreateFragment {
            val bundle = Bundle().apply {
                storyId?.let { putLong("STORY_ID", it) }
                residentId?.let { putLong("RESIDENT_ID", it) }
            }
            return PostCreateFragment().apply { arguments = bundle }
        }
    }

    /**
     * Tells the base class how to inflate this screen's binding, which is RecyclerListBinding4
     * imported under the name FragmentPostCreateBinding.
     */
    override val bindingInflater: LayoutInflater.(ViewGroup?, Boolean) -> FragmentPostCreateBinding =
        FragmentPostCreateBinding::inflate

    /**
     * The view model is built lazily from the fragment arguments, so it throws if the fragment was
     * made without arguments. The containsKey checks are needed because Bundle.getLong returns 0
     * for a missing key, which would turn "no story" into id 0.
     */
    override val viewModel: PublishPostViewModel by viewModel { parametersOf(
        if(requireArguments().containsKey("STORY_ID"))requireArguments().getLong("STORY_ID")else null,
        if(requireArguments().containsKey("RESIDENT_ID"))requireArguments().getLong("RESIDENT_ID")else null)
    }

    /**
     * This is one player helper for the whole fragment. It is handed to PostCreateContentItem on
     * every render, paused in onPause and released in onDestroyView.
     */
    private val tracker: ExoUtil by inject()

    /**
     * Lets the owner of this fragment start publishing. It only forwards to the view model, and
     * the outcome comes back later as side effects.
     */
    fun refresh() {
        viewModel.publish()
    }

    /**
     * Despite its name, this is a Section and not the RecyclerView adapter. initViews wraps it in
     * a GroupieAdapter, and render replaces its contents with Section.update, which diffs the old
     * and new item lists.
     */
    private val adapter = Section()

    /**
     * The launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the fragment is created. Each launcher sends
     * its result to exactly one handler below.
     */
    private val libraryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLibraryImageResult(result)
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleImageResult(result)
        }

    /**
     * This launcher is started with the video-pick intent, so its results go to the library video
     * handler even though it is named for the gallery.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLibraryVideoResult(result)
        }

    private val videoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVideoResult(result)
        }

    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDocumentResult(result)
        }

    private val voiceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAudioResult(result)
        }

    /**
     * Receives the result of the image editor. Its handler calls attachMedia instead of
     * addPostMedia.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult -> handleMediaPicked(result)
    }

    /**
     * The tracker belongs to the fragment and outlives the view, so its player resources are freed
     * each time the view is torn down. This happens before the superclass teardown.
     */
    override fun onDestroyView() {
        tracker.release()
        super.onDestroyView()
    }

    /**
     * Stops any playback while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        tracker.pause()
    }

    override fun initViews() {
        val doAdapter = GroupieAdapter()
        doAdapter.add(adapter)
        // The following line casts the item animator to SimpleItemAnimator, so it assumes the
        // default animator type. Turning off change animations stops rows from cross-fading each
        // time render sends a fresh item list.
        binding.recyclerView.adapter = doAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The observation is tied to viewLifecycleOwner. Because of that, render and
        // handleSideEffects run only while the view exists, and they are never called on a
        // destroyed binding.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }

    /**
     * Builds the location tree recursively, making one ExpandableGroup per location with its
     * LocationItem as the header. For example, location A with children B and C, where B has child
     * D, becomes group(A){group(B){group(D)}, group(C)}.
     */
    private fun buildLocationItem(location: PostCreateLocation): ExpandableGroup =
        ExpandableGroup(LocationItem(location, viewModel)).apply {
                if (location.hasChildren()) {
                    location.children.forEach { child ->
                        add(buildLocationItem(child))
                    }
                }
            }

    /**
     * Rebuilds the whole list from scratch for every state. The host activity must be a
     * StoryCreateActivity, otherwise the cast throws. The content item and the header are always
     * the first two entries.
     */
    private fun render(state: PostCreateState) {
        val activity = requireActivity() as StoryCreateActivity
        activity.updatePublishButton(state.enableSave, state.contentChanged)

        val items = arrayListOf<Group>()
        items.add(PostCreateContentItem(
            state.postText,
            state.contentType,
            state.content,
            state.isEditMode,
            viewModel,
            tracker
        ))
        items.add(PostCreateHeaderItem(state, viewModel))


        // Internal mode shows locations. A non-blank query with no matches shows a no-results row.
        // Otherwise, if there are locations, an "all" row comes first, followed by each top-level
        // tree. A blank query with no locations adds nothing.
        if (state.isInternal) {
            if (state.internalSearchQuery.isNotBlank() && state.locations.isEmpty())
                items.add(NoResultsItem(state.internalSearchQuery, viewModel))
            else if (state.locations.isNotEmpty()) {
                items.add(AllLocationsItem(state.locations, viewModel))
                state.locations.forEach { location ->
                    items.add(buildLocationItem(location))
                }
            }
        } else if (state.residentId == null) {
            if (state.isLocationBased) {
                items.add(LocationTagsItem(state.locations))
            } else if (state.searchQuery.isNotBlank() && state.residents.isEmpty()) {
                items.add(NoResultsItem(state.searchQuery, viewModel))
            } else if (state.residents.isNotEmpty()) {
                // The "all" row gets the group keys. Each group then adds a header followed by its
                // residents, in the iteration order of the residents map.
                items.add(AllResidentsItem(state.residents.keys.toList(), viewModel))
                state.residents.forEach { (group, list) ->
                    items.add(RecipientHeaderItem(group, viewModel))
                    list.forEach { resident ->
                        items.add(ResidentItem(resident, viewModel))
                    }
                }
            }
        } else { // a resident is preset: list only the residents
            // All groups are merged into one list without headers. For example, groups {X:[r1,r2],
            // Y:[r3]} become rows r1, r2, r3.
            state.residents.values.flatten().forEach { resident ->
                items.add(ResidentItem(resident, viewModel))
            }
        }
        // Section.update diffs this list against the previous one, so only the rows that changed
        // are rebound.
        adapter.update(items)
    }

    /**
     * Acts only on RESULT_OK with non-null data. The file name is the last path segment. No edit
     * modes are attached and no analytics event is sent, unlike the document and library handlers.
     */
    private fun handleAudioResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val media = MediaCaptureActivity.getSelectedMedia(it)
                media?.let {
                    viewModel.addPostMedia(
                        "AUDIO", PostMedia(
                            File(media.path).name,
                            media.path,
                            size = media.fileSize,
                        )
                    )
                }
            }
        }
    }

    /**
     * Documents take their display name and url from the picked document rather than from a file
     * path. A missing size is recorded as 0.
     */
    private fun handleDocumentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val media = MediaCaptureActivity.getSelectedDocument(it)
                media?.let {
                    viewModel.addPostMedia(
                        "DOCUMENT", PostMedia(media.name,
                            media.url,
                            size = media.size ?: 0L)
                    )
                    // Reports one document, tagged with the view model's start time as the publish
                    // session, so this event can be matched to the session's other events.
                    analytics.trackEntityEvent(
                        "publish.documents.ok-pushed",
                        null,
                        null,
                        EventMediaCounter().apply {
                            documents = 1
                            publishSession = viewModel.startTime
                        }
                    )
                }
            }
        }
    }

    /**
     * Camera photos keep the media label as editModes, which the library multi-select path below
     * does not do.
     */
    private fun handleImageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val media = MediaCaptureActivity.getSelectedMedia(it)
                media?.let { _ ->
                    viewModel.addPostMedia(
                        "IMAGE", PostMedia(
                            File(media.path).name,
                            media.path,
                            size = media.fileSize,
                            editModes = media.label
                        )
                    )
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK with data.
     */
    private fun handleLibraryImageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (MediaCaptureActivity.hasTooManyPhotos(data))
                    // The warning only informs the user. Processing carries on and adds whatever
                    // was selected.
                    showSnackbar(R.string.snackbar_attach_many_photos_warning)
                // A single selected media item comes first. If there is none, the handler falls
                // back to the multi-image list.
                val media = MediaCaptureActivity.getSelectedMedia(data)
                if (media != null) {
                    viewModel.addPostMedia(
                        "IMAGE", PostMedia(
                            File(media.path).name,
                            media.path,
                            size = media.fileSize,
                            editModes = media.label
                        )
                    )
                    // The single-photo case always reports photos = 1.
                    analytics.trackEntityEvent(
                        eventName = "publish.library.ok-pushed",
                        extraParams = EventMediaCounter().apply {
                            photos = 1
                            publishSession = viewModel.startTime
                        })
                } else {
                    // Each picked image is added as IMAGE without editModes. For example, three
                    // picked images mean three addPostMedia calls, and photos is then reported as
                    // 3.
                    val mediaList = MediaCaptureActivity.getSelectedImageList(data)
                    mediaList?.forEach { media ->
                        viewModel.addPostMedia(
                            "IMAGE", PostMedia(
                                File(media.path).name,
                                media.path,
                                size = media.fileSize
                            )
                        )
                    }
                    analytics.trackEntityEvent(
                        "publish.library.ok-pushed",
                        null,
                        null,
                        EventMediaCounter().apply {
                            // A null list is reported as 0 photos, so the event is sent even when
                            // nothing was added.
                            photos = mediaList?.size ?: 0
                            publishSession = viewModel.startTime
                        })
                }
            }
        }
    }

    /**
     * RESULT_OK adds the recorded video. RESULT_CANCELED is checked as well, because a recording
     * refused for its length comes back as a cancel.
     */
    private fun handleVideoResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val media = MediaCaptureActivity.getSelectedMedia(it)
                    media?.let { _ ->
                        viewModel.addPostMedia(
                            "VIDEO", PostMedia(
                                File(media.path).name,
                                media.path,
                                size = media.fileSize
                            )
                        )
                    }
                }
            }

            Activity.RESULT_CANCELED ->
                if (MediaCaptureActivity.isVideoTooLong(result.data)) {
                    // The error dialog is shown through childFragmentManager, so it is tied to
                    // this fragment.
                    ErrorDialog.newInstance(R.string.video_too_long_create)
                        .showIn(childFragmentManager)
                }
        }
    }

    /**
     * This works like the capture handler, but it also reports analytics.
     */
    private fun handleLibraryVideoResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val media = MediaCaptureActivity.getSelectedMedia(it)
                    if (media != null) {
                        viewModel.addPostMedia(
                            "VIDEO", PostMedia(
                                File(media.path).name,
                                media.path,
                                size = media.fileSize
                            )
                        )
                        analytics.trackEntityEvent(
                            "publish.library.ok-pushed",
                            null,
                            null,
                            EventMediaCounter().apply {
                                videos = 1
                                publishSession = viewModel.startTime
                            })
                    } else {
                        // When OK data holds no media, the event is still sent, with videos = 0.
                        // No event is sent if the data itself is null.
                        analytics.trackEntityEvent(
                            "publish.library.ok-pushed",
                            null,
                            null,
                            EventMediaCounter().apply {
                                videos = 0
                                publishSession = viewModel.startTime
                            })
                    }
                }
            }

            Activity.RESULT_CANCELED ->
                if (MediaCaptureActivity.isVideoTooLong(result.data)) {
                    ErrorDialog.newInstance(R.string.video_too_long_create)
                        .showIn(childFragmentManager)
                }
        }
    }

    /**
     * Handles the view model's one-off actions. Dialog actions first log a "modal-shown" event,
     * and each option inside the dialog logs its own event before starting its launcher. Every
     * event carries the action's session timestamp.
     */
    private fun handleSideEffects(action: PostAction) {
        when (action) {
            is PostAction.SelectMediaFromCamera -> {
                analytics.trackEntityEvent(
                    eventName = "publish.camera.modal-shown",
                    extraParams = EventPublishSession(action.sessionStartedTimestamp)
                )
                // The photo option goes to the camera capture launcher, and the video option goes
                // to the video capture launcher.
                AttachmentCameraDialogFragment.newInstance(
                    photo = {
                        analytics.trackEntityEvent(
                            eventName = "publish.camera.photo-pushed",
                            extraParams = EventPublishSession(action.sessionStartedTimestamp)
                        )
                        cameraLauncher.launch(
                            MediaCaptureActivity.createCameraCaptureIntent(
                                requireActivity()
                            )
                        )
                    },
                    video = {
                        analytics.trackEntityEvent(
                            eventName = "publish.camera.video-pushed",
                            extraParams = EventPublishSession(action.sessionStartedTimestamp)
                        )
                        videoLauncher.launch(
                            MediaCaptureActivity.createVideoCaptureIntent(
                                requireActivity()
                            )
                        )
                    }
                ).showDialog(childFragmentManager)
            }

            is PostAction.SelectMediaFromGallery -> {
                analytics.trackEntityEvent(
                    eventName = "publish.library.modal-shown",
                    extraParams = EventPublishSession(action.sessionStartedTimestamp)
                )
                // contentCount is passed both as the dialog's photo limit and to the gallery
                // intent, so both are given the same count.
                AttachmentGalleryDialogFragment.newInstance(
                    maximumPhotos = action.contentCount,
                    photo = {
                        analytics.trackEntityEvent(
                            eventName = "publish.library.shown",
                            extraParams = EventPublishSession(action.sessionStartedTimestamp)
                        )
                        libraryLauncher.launch(
                            MediaCaptureActivity.createGalleryIntent(
                                requireActivity(),
                                action.contentCount
                            )
                        )
                    },
                    video = {
                        analytics.trackEntityEvent(
                            eventName = "publish.library.shown",
                            extraParams = EventPublishSession(action.sessionStartedTimestamp)
                        )
                        galleryLauncher.launch(
                            MediaCaptureActivity.createVideoPickIntent(
                                requireActivity()
                            )
                        )
                    }
                ).showDialog(childFragmentManager)
            }

            is PostAction.SelectMore -> {
                analytics.trackEntityEvent(
                    eventName = "publish.more.modal-shown",
                    extraParams = EventPublishSession(action.sessionStartedTimestamp)
                )
                // The document and audio callbacks here only call the view model. They start no
                // launcher themselves.
                MoreAttachmentDialogFragment.newInstance(
                    document = { viewModel.trackMediaChooser() },
                    audio = { viewModel.trackRecordAudio() }
                ).showDialog(childFragmentManager)
            }

            is PostAction.PictureFromGallery -> {
                libraryLauncher.launch(
                    MediaCaptureActivity.createGalleryIntent(
                        activity,
                        action.contentCount
                    )
                )
            }

            // Done starts photo capture directly, with no dialog and no analytics event.
            PostAction.Done ->
                cameraLauncher.launch(MediaCaptureActivity.createCameraCaptureIntent(requireActivity()))

            // Close opens the video picker directly. Its result goes to the library video handler.
            PostAction.Close ->
                galleryLauncher.launch(MediaCaptureActivity.createVideoPickIntent(requireActivity()))

            // Retake starts video capture again. Its result goes to the capture handler, which
            // includes the too-long check.
            PostAction.Retake ->
                videoLauncher.launch(MediaCaptureActivity.createVideoCaptureIntent(requireActivity()))

            is PostAction.AddDocument -> {
                analytics.trackEntityEvent(
                    eventName = "publish.documents.shown",
                    extraParams = EventPublishSession(action.sessionStartedTimestamp)
                )
                documentLauncher.launch(MediaCaptureActivity.createDocumentPickerIntent(requireActivity()))
            }

            is PostAction.RecordAudio -> {
                analytics.trackEntityEvent(
                    eventName = "publish.voice.shown",
                    extraParams = EventPublishSession(action.sessionStartedTimestamp)
                )
                voiceLauncher.launch(MediaCaptureActivity.createAudioRecordingIntent(requireActivity()))
            }

            is PostAction.Toast2 -> showSnackbar(action.messageId)

            // Cancel shows the progress indicator, and Discard hides it.
            PostAction.Cancel -> showProgress()
            PostAction.Discard -> hideProgress()
            is PostAction.FinishWithResult -> {
                // The new post id is returned under RESPONSE_STORY_ID. setResult is called before
                // finish so that the caller receives it.
                val intent = Intent().apply { putExtra("RESPONSE_STORY_ID", action.postId) }
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
                // Turns off the enter animation and uses R.anim.none for the exit.
                requireActivity().overridePendingTransition(0, R.anim.none)
            }

            // Dismissing goes through the activity's normal back handling instead of finishing it
            // directly.
            PostAction.Dismiss ->
                requireActivity().onBackPressed()

            is PostAction.OpenImageEditor ->
                editLauncher.launch(MediaCaptureActivity.createImageEditIntent(requireActivity(), Uri.parse(action.imageUrl)))

            is PostAction.SendEvent -> {
                // Forwards analytics events that the view model builds itself, passing every field
                // through unchanged.
                analytics.trackEntityEvent(action.eventName, action.entityName, action.entityId, action.extraParams)
            }
        }
    }

    /**
     * Handles the edited image. It acts only on RESULT_OK with data, keeps the label as editModes,
     * and sends the media through attachMedia instead of adding it as new IMAGE content.
     */
    private fun handleMediaPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val media = MediaCaptureActivity.getSelectedMedia(it)
                media?.let { _ ->
                    viewModel.attachMedia(
                        PostMedia(
                            File(media.path).name,
                            media.path,
                            size = media.fileSize,
                            editModes = media.label
                        )
                    )
                }
            }
        }
    }
}
