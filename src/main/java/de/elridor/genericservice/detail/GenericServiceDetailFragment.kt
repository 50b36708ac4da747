/*
 * Shows one service action with its content and comments. The fragment reads a provider
 * integration and an action id from its arguments and asks the view model to load the action. Each
 * state the view model emits goes to render, which rebuilds a single Groupie section: a header
 * item, one item per content entry and one CommentItem per comment. One-off events go to
 * handleSideEffects. User actions go back to the view model or open dialogs and activities.
 * Leaving the screen always goes through finishActivity, which sets RESULT_OK only when the
 * state's dataChanged flag is set.
 */
package de.elridor.genericservice.detail

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.databinding.FragmentGenericServiceDetailBinding
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.genericservice.create.GenericServiceCreateActivity
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.pdf.PdfViewerActivity
import de.elridor.utils.views.editcomment.EditCommentDialogFragment
import app.document.StoryDocument
import app.genericservice.DocumentActionListener
import javax.inject.Inject
import app.media.GenericServiceActionState
import app.media.GenericServiceAudioItem
import app.media.GenericServiceComment
import app.media.GenericServiceDownloadItem
import app.media.GenericServiceImageItem
import app.media.GenericServiceSummaryItem
import app.media.ServiceItem
import app.media.VideoItem
import org.koin.android.ext.android.inject as koinInject
import org.orbitmvi.orbit.viewmodel.observe
import app.media.ExoUtil
import app.util.DocumentDownloader
import app.util.PermissionHelper
import app.util.TextWatcherAdapter
import app.util.setSafeClickListener

/**
 * The base class is parameterised by the binding and view-model types, which bindingInflater and
 * viewModel below supply. initViews, an override from that base, does the setup and starts the
 * first load.
 */
@AndroidEntryPoint
class GenericServiceDetailFragment : Hilt_GenericServiceDetailFragment<FragmentGenericServiceDetailBinding, GenericServiceDetailViewModel>() {

    companion object {
        /**
         * The keys "service_provider" and "action_id" must match the keys read back in initViews
         * and onCommentActivityResult. Renaming one breaks the others.
         */
        fun newInstance(
            serviceProviderIntegration: ServiceProviderIntegration,
            actionId: Long
        ): GenericServiceDetailFragment {
            val fragment = GenericServiceDetailFragment()
            val arguments = Bundle().apply {
                putParcelable(
                    "service_provider",
                    serviceProviderIntegration
                )
                putLong("action_id", actionId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Filled by Hilt field injection and used only by onDownload. Being lateinit, reading it
     * before injection throws.
     */
    @Inject
    lateinit var documentDownloadTools: DocumentDownloader

    /**
     * Resolved lazily through Koin. This one player is shared by every audio and video item in the
     * list, so the pause in onPause and the release in onDestroyView cover all of them.
     */
    val audioPlayer: ExoUtil by koinInject()

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentGenericServiceDetailBinding = FragmentGenericServiceDetailBinding::inflate
    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    override val viewModel: GenericServiceDetailViewModel by viewModels()

    /**
     * The only group in the adapter. render replaces its contents with Section.update, which diffs
     * against the previous list.
     */
    private val section = Section()

    /**
     * Kept as a field so the same instance can be removed in onDestroyView.
     */
    private val commentTextWatcher = TextWatcherAdapter { s ->
        updateCommentButtonVisibility(s)
    }

    /**
     * Enabled from the start. It routes system back through finishActivity, so the result code is
     * set before the activity closes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment is started.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCommentActivityResult(result)
    }

    /**
     * Only RESULT_OK triggers a reload. A cancelled edit leaves the current state untouched.
     */
    private fun onCommentActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The !! throws if the argument is missing. newInstance always puts it.
            val serviceProviderIntegration = requireArguments().getParcelable<ServiceProviderIntegration>(
                "service_provider"
            )!!

            val actionId: Long = requireArguments().getLong("action_id")
            // The action is fetched again, so changes made in the create screen show up, and marked
            // as changed, so this screen later returns RESULT_OK to its caller.
            viewModel.loadGenericServiceAction(
                serviceProviderIntegration,
                actionId,
                dataChanged = true
            )
        }
    }

    /**
     * Comment items are found by id among the section's current groups. If the list has been
     * redrawn without that comment, the safe calls below do nothing.
     */
    private fun handleSideEffects(sideEffect: Event2) {
        when (sideEffect) {
            is Event2.CommentEditInProgress -> {
                val sectionItem = section.groups.filterIsInstance<CommentItem>()
                    .firstOrNull { it.getCommentId() == sideEffect.commentId }
                if (sideEffect.inProgress) {
                    sectionItem?.showFeedbackEdit()
                } else {
                    sectionItem?.hideFeedbackEdit()
                }
            }
            is Event2.Toast -> {
                Toast.makeText(requireContext().applicationContext, sideEffect.text, Toast.LENGTH_SHORT)
                    .show()
                // A toast always ends the screen, so it is shown with the application context,
                // which outlives the finishing activity.
                finishActivity()
            }
            is Event2.ActionDeleted -> finishActivity()
            // Clearing the field fires commentTextWatcher, which then hides the post button
            // because the text is blank.
            Event2.Dismiss -> binding.commentMessageService.text.clear()
        }
    }

    private fun finishActivity() {
        // Reads the view model's current state directly rather than the last rendered one. For
        // example, after a successful edit reload dataChanged is true, so the caller receives
        // RESULT_OK.
        if (viewModel.container.stateFlow.value.dataChanged) {
            requireActivity().setResult(Activity.RESULT_OK)
        }
        requireActivity().finish()
    }

    private fun render(genericServiceActionState: GenericServiceActionState) {
        // Nothing is drawn while the action is still null, such as before the first load
        // completes.
        val action = genericServiceActionState.action ?: return

        if (genericServiceActionState.canEditAction) {
            binding.subtitleView.visibility = View.VISIBLE
            // Listeners are set again on every render, and each new one replaces the previous one.
            binding.subtitleView.setOnClickListener { showEditDialog(genericServiceActionState) }
        }

        if (genericServiceActionState.canComment) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.postComment.setSafeClickListener {
                val comment = binding.commentMessageService.text.toString()
                viewModel.addComment(comment)
            }
        }

        // Order in the list: the header item first, then the content items, then the comments.
        val sections = mutableListOf<Group>()
        // employee is nullable, and null is handled like false, so the full ServiceItem is shown.
        if (action.employee == true) {
            sections.add(GenericServiceSummaryItem(action))
        } else {
            sections.add(ServiceItem(action))
        }


        // contentType belongs to the action, not to each entry, so every entry gets the same item
        // kind. For example, "IMAGE" with three entries gives three image items. An unknown type
        // adds nothing.
        action.content.forEach { content ->
            when (action.contentType) {
                "APPLICATION" -> {
                    sections.add(
                        GenericServiceDownloadItem(
                            content,
                            object : DocumentActionListener {
                                override fun onDownload(storyDocument: StoryDocument) {
                                    val context = requireActivity()
                                    // Asks for storage write permission with request code 1 when
                                    // it is not yet held. The download starts only when the helper
                                    // reports it as granted; otherwise nothing here retries, and
                                    // the user has to tap again.
                                    val permissionsGranted = PermissionHelper.requestPermissionsIfNeeded(
                                        activity = context,
                                        requiredPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        requestCode = 1
                                    )

                                    if (permissionsGranted) {
                                        documentDownloadTools.downloadDocument(
                                            requireContext(),
                                            storyDocument
                                        )
                                    }
                                }

                                override fun onOpen(storyDocument: StoryDocument) {
                                    // The suffix check is case-sensitive, so "report.pdf" opens in
                                    // the viewer while "report.PDF" goes to the download dialog.
                                    if (storyDocument.name.endsWith(".pdf")) {
                                        // open file for viewing
                                        startActivity(
                                            PdfViewerActivity.createIntent(
                                                requireContext(),
                                                storyDocument.url
                                            )
                                        )
                                    } else {
                                        // show download progress
                                        DownloadDocumentFragmentDialog
                                            .newInstance(storyDocument)
                                            .show(childFragmentManager)
                                    }
                                }

                            }
                        )
                    )
                }
                "AUDIO" -> sections.add(GenericServiceAudioItem(content, audioPlayer))
                "IMAGE" -> sections.add(GenericServiceImageItem(content))
                "VIDEO" -> sections.add(VideoItem(content, audioPlayer))
            }
        }


        genericServiceActionState.comments.forEach {
            // Each comment gets its own listener that captures that comment, so its callbacks
            // always act on the right id.
            val commentListener = object : CommentItem.Listener {
                override fun onUpdate(genericServiceComment: GenericServiceComment) {
                    viewModel.editComment(genericServiceComment)
                }

                override fun onEditFeedback(genericServiceComment: GenericServiceComment) {
                    EditCommentDialogFragment.newInstance(
                        commentModelId = genericServiceComment.id,
                        authorId = genericServiceComment.createdById,
                        deleteListener = {
                            analyticsEventSender.trackEntityEvent(
                                eventName = "services.comment.deleted",
                                entityName = "comment",
                                entityId = genericServiceComment.id
                            )
                            viewModel.removeComment(genericServiceComment)
                        },
                        editListener = { commentId ->
                            analyticsEventSender.trackEntityEvent(
                                eventName = "services.comment.edited",
                                entityName = "comment",
                                entityId = genericServiceComment.id
                            )
                            section.groups
                                .filterIsInstance<CommentItem>()
                                .forEach { item ->
                                    if (item.getCommentId() == commentId) {
                                        // Matches the id returned by the dialog, marking that item
                                        // as in progress until an Event2.CommentEditInProgress
                                        // event updates it.
                                        item.markInProgress()
                                    }
                                }

                        }
                    ).show(childFragmentManager)
                }
            }
            sections.add(CommentItem(it, commentListener))
        }

        // Replaces the whole section at once. Items no longer present in the state disappear from
        // the list.
        section.update(sections)
    }

    /**
     * Submit deletes the action. EditMessage opens the create screen through
     * activityResultLauncher, so a RESULT_OK from it reloads this screen with dataChanged set. The
     * !! calls assume a loaded action; the dialog can only be opened from render after the null
     * check on action.
     */
    private fun showEditDialog(genericServiceActionState: GenericServiceActionState) {
        GenericServiceEditDialogFragment.newInstance { action ->
            when (action) {
                GenericServiceEditDialogFragment.Action2.Submit ->
                    viewModel.deleteAction(genericServiceActionState.action!!.actionId)
                GenericServiceEditDialogFragment.Action2.EditMessage -> activityResultLauncher.launch(
                    GenericServiceCreateActivity.createIntent(
                        requireContext(),
                        genericServiceActionState.serviceProviderIntegration!!,
                        genericServiceActionState.action!!.actionId
                    )
                )
            }
        }.showDialog(childFragmentManager)
    }

    private fun updateCommentButtonVisibility(s: String) {
        // Uses the field's current text and ignores the parameter. Whitespace-only input such as "
        // " counts as blank and hides the button.
        binding.postComment.visibility = if (binding.commentMessageService.text.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        // Cleanup runs before super, while the binding is still reachable. Releasing the player
        // here stops playback of every media item.
        binding.commentMessageService.removeTextChangedListener(commentTextWatcher)
        audioPlayer.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Playback only pauses when the screen goes to the background. The player is kept until
        // the view is destroyed.
        audioPlayer.pause()
    }

    override fun initViews() {
        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.titleView.setOnClickListener { finishActivity() }
        val adapter = GroupieAdapter()
        adapter.add(section)
        binding.recyclerView.adapter = adapter

        // Observation is bound to the view lifecycle, so render and handleSideEffects only run
        // while the binding exists.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
        binding.commentMessageService.addTextChangedListener(commentTextWatcher)

        // From API 33 the typed getParcelable is used. Older versions read the argument untyped
        // and cast it safely. In both cases the !! throws if the argument is missing or of another
        // type.
        val serviceProviderIntegration: ServiceProviderIntegration =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    "service_provider",
                    ServiceProviderIntegration::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>(
                    "service_provider"
                ) as? ServiceProviderIntegration
            }!!

        val actionId: Long = requireArguments().getLong("action_id")
        // The first load passes no dataChanged argument, unlike the reload after a successful
        // edit.
        viewModel.loadGenericServiceAction(
            serviceProviderIntegration,
            actionId
        )
    }
}
