/*
 * Shows one post and its comments in a recycler list, driven by an orbit MVI view model built from
 * the post_id and position arguments that newInstance stores. initViews wires the list and back
 * handling, then subscribes render to state and handleSideEffects to one-off side effects, both
 * bound to the view lifecycle. render rebuilds the whole item list from each state and updates the
 * more button in the host activity. Side effects start activities, show dialogs, set the activity
 * result, send analytics, or push payloads into the post item. The player helper is paused in
 * onPause and released in onDestroyView.
 */
package de.elridor.post.fragment.view

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import app.comments.CommentGroupItem
import comments.CommentItem
import app.comments.CommentSendItem
import app.comments.EmptyCommentsItem
import app.comments.ProgressItem
import de.elridor.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import de.elridor.BaseMVIFragment
import de.elridor.data.db.SyncStatus
import de.elridor.databinding.FragmentPostDetailsBinding
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.employeeprofile.EmployeeProfileActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.post.PostActivity
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import de.elridor.post.savecommentdialog.view.CancelCommentChanges
import de.elridor.post.fragment.view.ViewAction as PostDetailsSideEffect
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.userprofile.view.UserProfileActivity
import de.elridor.videoplayer.FullscreenVideoActivity
import app.imagelist.SelectableAdapter
import impression.ImpressionScrollListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import app.feature.Permission
import app.state.PostDetailsState
import app.post.PostItem
import app.util.DocumentDownloader
import app.util.PermissionHelper
import app.util.setSafeClickListener
import app.media.ExoUtil

class PostDetailsFragment :
    BaseMVIFragment<FragmentPostDetailsBinding, PostDetailsViewModel>() {

    companion object {
        /**
         * comment_id is written only when non-null, so any reader of these arguments must check
         * that the key is present.
         */
        fun newInstance(postId: Long, position: Int, commentId: Long?) =
            PostDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("post_id", postId)
                    putInt("position", position)
                    commentId?.let {
                        putLong("comment_id", it)
                    }
                }
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostDetailsBinding =
        FragmentPostDetailsBinding::inflate

    val exoUtil by inject<ExoUtil>()
    val documentDownloader by inject<DocumentDownloader>()


    private val adapter = SelectableAdapter()
    private val impressionListener = ImpressionScrollListener()

    /**
     * requireArguments throws if the fragment was created without arguments, so instances should
     * come from newInstance; a missing key would give 0 rather than fail.
     */
    override val viewModel by viewModel<PostDetailsViewModel> {
        parametersOf(requireArguments().getLong("post_id"), requireArguments().getInt("position"))
    }

    private fun handleSideEffects(sideEffect: PostDetailsSideEffect) {
        when (sideEffect) {
            is PostDetailsSideEffect.UpdateUploadProgress -> {
                // Scans from the top and sends the payload to the first PostItem only; the return
                // leaves handleSideEffects from inside the inline repeat lambda. render puts the
                // PostItem at index 0 whenever post details exist, so the scan normally stops at
                // position 0; with no PostItem nothing happens.
                repeat(adapter.itemCount) { position ->
                    val item = adapter.getItem(position)
                    if (item is PostItem) {
                        item.notifyChanged(PostItem.PostPayload.Progress(sideEffect.uploadProgress))
                        return
                    }
                }
            }
            is PostDetailsSideEffect.FinishWithPostDeleted -> {
                // Tells the caller that the post was deleted and which post id changed.
                val returnIntent = Intent()
                    .apply {
                        putExtra("EXTRA_POST_DELETED", true)
                        putExtra("response_story_id_update", sideEffect.postId)
                    }
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                requireActivity().finish()
            }

            is PostDetailsSideEffect.Finish -> {
                // An unedited post finishes without setting a result, so the caller gets the
                // Activity default, RESULT_CANCELED.
                if (sideEffect.isPostEdited) {
                    val returnIntent = Intent().apply {
                        putExtra("response_story_id_update", sideEffect.postId)
                    }
                    requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                }

                requireActivity().finish()
            }

            is PostDetailsSideEffect.OpenVideoPlayer ->
                Intent(context, FullscreenVideoActivity::class.java).apply {
                    putExtra("video_uri", sideEffect.url)
                }.also {
                    startActivity(it)
                }

            is PostDetailsSideEffect.OpenDocument -> {
                // intent for PdfDocument else DialogFragment
                if (sideEffect.document.name.endsWith(".pdf")) {
                    // The suffix check is case-sensitive, so "plan.pdf" opens the viewer while
                    // "PLAN.PDF" goes to the download dialog.
                    startActivity(PdfViewerActivity.createIntent(requireContext(), sideEffect.document.url))
                } else {
                    DownloadDocumentFragmentDialog.newInstance(sideEffect.document)
                        .show(childFragmentManager)
                }
            }

            is PostDetailsSideEffect.DownloadDocument -> {
                // The download starts only when the helper returns true, with request code 1.
                if (PermissionHelper.requestPermissionsIfNeeded(requireActivity(), arrayOf(WRITE_EXTERNAL_STORAGE), 1)) {
                    documentDownloader.downloadDocument(requireContext(), sideEffect.document)
                }
            }

            is PostDetailsSideEffect.OpenProfile -> {
                // EMPLOYEE opens the employee profile with the post label as context. SENIOR opens
                // the resident profile for employee viewers and otherwise the user profile with
                // role SENIOR. Any other role opens the user profile with that role. The last two
                // paths cast the host to PostActivity and read its title text, so they require
                // that host.
                if (sideEffect.role == "EMPLOYEE") {
                    startActivity(
                            EmployeeProfileActivity.createIntent(requireContext(),
                                sideEffect.userId,
                                resources.getString(R.string.post)))
                } else if (sideEffect.role == "SENIOR") {
                    // Reads the current state snapshot directly instead of waiting for a render.
                    if (viewModel.container.stateFlow.value.authenticatedUser.isEmployee()) {
                        startActivity(
                                ResidentProfileActivity.createIntent(requireContext(),
                                    sideEffect.userId,
                                    (requireActivity() as PostActivity).findViewById<TextView>(R.id.titleText).text.toString()))
                    } else {
                        startActivity(
                                UserProfileActivity.createIntent(context,
                                        sideEffect.userId,
                                        "SENIOR",
                                        (requireActivity() as PostActivity).findViewById<TextView>(R.id.titleText).text.toString()))
                    }
                } else {
                    startActivity(
                            UserProfileActivity.createIntent(context,
                                    sideEffect.userId,
                                    sideEffect.role,
                                    (requireActivity() as PostActivity).findViewById<TextView>(R.id.titleText).text.toString()))
                }
            }

            // Same first-PostItem scan as for upload progress, here delivering the like pulse
            // payload.
            PostDetailsSideEffect.PulseLike -> {
                repeat(adapter.itemCount) { position ->
                    val item = adapter.getItem(position)
                    if (item is PostItem) {
                        item.notifyChanged(PostItem.PostPayload.LikePulse)
                        return
                    }
                }
            }

            is PostDetailsSideEffect.EditPost -> {
                PostActionDialogFragment.newInstance(sideEffect.postId,
                        isForceOwnerEditEnabled = sideEffect.isUserPost,
                        residentId = sideEffect.residentId)
                        .showDialog(childFragmentManager)
            }

            is PostDetailsSideEffect.ConfirmDiscardDrafts -> {
                // Confirming the discard finishes the activity. The dialog is shown on the support
                // fragment manager of the activity resolved from the root view's context.
                CancelCommentChanges.newInstance {
                    requireActivity().finish()
                }.show((FragmentComponentManager.findActivity(binding.root.context) as AppCompatActivity).supportFragmentManager)
            }
            is PostDetailsSideEffect.SendEvent -> {
                // Forwards the event's name, entity and extra parameters unchanged to the
                // analytics sender.
                analyticsEventSender.trackEntityEvent(sideEffect.eventName, sideEffect.entityName, sideEffect.entityId, sideEffect.extraParams)
            }
        }
    }

    /**
     * Builds the complete list from scratch on every state and hands it to adapter.update, so
     * items from an earlier state are never edited in place.
     */
    private fun render(state: PostDetailsState) {
        val items = arrayListOf<Group>()

        // With no post details an empty list is submitted, which clears the screen, and the more
        // button is not rebound.
        if (state.postDetails != null) {
            bindMenuButton(state)
            items.add(PostItem(state.postDetails, viewModel, exoUtil))

            // A post whose sync status is LOCAL shows only the post item, without comments.
            if (state.postDetails.syncStatus != SyncStatus.LOCAL) {
                // INTERNAL posts get a flat list: each group's comments followed by its send
                // input. For two groups of 3 and 1 comments where only the first has input, that
                // gives post + 3 + 1 + 1 = 6 items. Other types get a header plus one expandable
                // section per group.
                if (state.postDetails.type == "INTERNAL") {
                    state.comments.forEach { commentGroup ->
                        commentGroup.comments.forEach { commentDetails ->
                            items.add(CommentItem(commentDetails, viewModel))
                        }
                        commentGroup.sendInput?.let { sendInput ->
                            items.add(CommentSendItem(sendInput, viewModel))
                        }
                    }
                } else {
                    // An empty comment list here shows a progress item and a grey list background
                    // instead of sections.
                    if (state.comments.isNotEmpty()) {
                        items.add(EmptyCommentsItem(state.postDetails.nodes.isNotEmpty(), state.authenticatedUser.isEmployee()))

                        state.comments.forEach { commentGroup ->
                            val section = ExpandableGroup(CommentGroupItem(commentGroup, viewModel))

                            commentGroup.comments.forEach { comment ->
                                section.add(CommentItem(comment, viewModel))
                            }
                            commentGroup.sendInput?.let { input ->
                                section.add(CommentSendItem(input, viewModel))
                            }

                            items.add(section)
                        }
                    } else {
                        items.add(ProgressItem())

                        binding
                            .recyclerView
                            .setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey_base
                                )
                            )
                    }
                }
            }
        }

        // This single update per state is where the built list reaches the adapter.
        adapter.update(items)
    }

    private fun bindMenuButton(state: PostDetailsState) {
        // The button lives in the host activity's layout, so a host without it is skipped by the
        // null-safe let.
        requireActivity().findViewById<TextView>(R.id.moreButton)?.let { moreButton ->
            val postDetails = state.postDetails
            // Example: an EXTERNAL post whose nodes are [accessible, not accessible] is
            // restricted, so the button hides even from the author.
            val hasAccessRestriction = postDetails != null && postDetails.type == "EXTERNAL" &&
                    postDetails.nodes.isNotEmpty() &&
                    postDetails.nodes.any { !it.isAccessible }

            // Hidden on restricted external posts, otherwise shown to the author or users allowed to edit/delete
            val isVisible = if (hasAccessRestriction) {
                false
            } else {
                // The button shows if the user created the post or holds either the update or the
                // delete permission.
                postDetails?.createdBy?.id == state.authenticatedUser.getId()
                        || state.authenticatedUser.hasAnyPermission(
                    Permission.STORIES_UPDATE,
                    Permission.STORIES_DELETE
                )
            }

            moreButton.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Runs on every render that has post details, each time re-registering a listener that
            // routes the tap to the view model.
            moreButton.setSafeClickListener {
                viewModel.openPostActions()
            }
        }
    }

    /**
     * Loads the details of the given post.
     */
    fun loadPostDetails(postId: Long) {
        viewModel.loadPostDetails(postId)
    }

    override fun onDestroyView() {
        // Detached before super so that impression tracking stops with the view.
        binding.recyclerView.removeOnScrollListener(impressionListener)
        exoUtil.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground. Release happens only when
        // the view is destroyed.
        exoUtil.pause()
    }

    override fun initViews() {
        binding.recyclerView.apply {
            // The layout manager is typed to SelectableAdapter, the adapter set on the next line.
            layoutManager = StickyHeadersLinearLayoutManager<SelectableAdapter>(this@PostDetailsFragment.context)
            adapter = this@PostDetailsFragment.adapter
            addOnScrollListener(impressionListener)
        }

        // Binding to viewLifecycleOwner stops state and side-effect delivery when the view is
        // destroyed, even if the fragment itself survives.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )

        // Enabled from the start, so every system back press goes to the view model instead of the
        // default behaviour. Finishing then arrives as a Finish or ConfirmDiscardDrafts side
        // effect.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }
        // Registered with the view lifecycle, so the callback is removed with the view, and a
        // recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
