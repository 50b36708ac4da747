/*
 * Shows a paged feed of posts and newsletters in a RecyclerView, driven by a view model that is
 * shared with the host activity. Orbit state is rendered into Groupie items, while a separate flow
 * of one-off actions is collected only while the view is started and turned into navigation,
 * dialogs, snackbars and item updates. Scroll listeners ask the view model for the next page while
 * its state says more can be loaded. Results from the post screen come back through the activity
 * launcher to remove or refresh a post.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.PostOverview
import de.elridor.R
import app.util.DocumentDownloader
import app.util.KeyboardUtils
import app.util.SpacingItemDecoration
import app.util.PermissionHelper
import app.domain.PostFeedState
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dashboard.homefeed.items.StoryFeedItem
import dashboard.homefeed.items.TextCardItem
import de.elridor.BaseMVIFragment
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel.ListType
import de.elridor.dashboard.fragment.homefeed.pendingposts.PendingPostsActivity
import de.elridor.databinding.FragmentPostFeedListBinding
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.dialog.post.actions.PendingPostActionsFragmentDialog
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.pdf.PdfViewerActivity
import de.elridor.post.PostActivity
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import impression.EndlessScrollListener
import impression.ImpressionScrollListener
import kotlinx.coroutines.launch
import newsletter.model.NewsletterItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class PostFeedListFragment : BaseMVIFragment<FragmentPostFeedListBinding, PostFeedViewModel>() {

    override val bindingInflater = FragmentPostFeedListBinding::inflate

    /**
     * The instance belongs to the activity, so the arguments matter only when the view model is
     * first created there. A missing list type falls back to SIMPLE, and an unknown name makes
     * valueOf throw. A missing resident id reads as 0.
     */
    override val feedViewModel: PostFeedViewModel by activityViewModel {
        parametersOf(
            ListType.valueOf(requireArguments().getString("EXTRA_LIST_TYPE", ListType.SIMPLE.name)),
            requireArguments().getLong("EXTRA_RESIDENT_ID")
        )
    }

    /**
     * Returns the same instance as feedViewModel, so the base class and this fragment act on one
     * view model.
     */
    override val viewModel get() = feedViewModel

    /**
     * Resolved lazily on first use, under a synchronized lazy.
     */
    val documentDownloader: DocumentDownloader by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val adapter = GroupAdapter<GroupieViewHolder>()

    private val impressionListener = ImpressionScrollListener()

    private val endlessScrollListener = object : EndlessScrollListener() {

        override fun canLoadMore(): Boolean {
            // Reads the current state snapshot synchronously instead of waiting for a flow
            // emission.
            return feedViewModel.container.stateFlow.value.canLoadMore
        }

        override fun loadMore() {
            feedViewModel.loadNextPage()
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        if (it.resultCode == Activity.RESULT_OK && it.data != null) {

            val action = it.data

            // A deleted post is removed by id; any other OK result refreshes that post's upload
            // state. A missing id becomes 0.
            if (action?.getBooleanExtra("EXTRA_POST_DELETED", false) == true) {
                feedViewModel.removePost(action.getLongExtra("response_story_id_update", 0))
            } else {
                feedViewModel.updateUploadState(action?.getLongExtra("response_story_id_update", 0) ?: 0)
            }
        }
    }

    override fun onDestroyView() {
        // The listeners are fields that outlive the view, and initViews adds them again to the
        // next list, so they are detached from the old one here.
        binding.list.removeOnScrollListener(endlessScrollListener)
        binding.list.removeOnScrollListener(impressionListener)
        super.onDestroyView()
    }

    override fun initViews() {
        binding.list.adapter = adapter
        (binding.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Reads the orientation from the layout manager set on the line above, so that line must
        // come first.
        binding.list.addItemDecoration(SpacingItemDecoration(requireContext(), (binding.list.layoutManager as LinearLayoutManager).orientation, 40).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        })
        binding.list.addOnScrollListener(endlessScrollListener)
        binding.list.addOnScrollListener(impressionListener)

        binding.refresher.setOnRefreshListener {
            analytics.trackEvent("home.refreshed")
            viewModel.refresh()
        }
        // State follows the view lifecycle through Orbit, and actions are collected afresh each
        // time the view reaches STARTED.
        feedViewModel.observe(viewLifecycleOwner, state = ::render)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                feedViewModel.state.collect(::handleAction)
            }
        }
    }

    private fun handleAction(action: HomeFeedAction) {

        when (action) {

            is HomeFeedAction.ListLoading -> binding.refresher.isRefreshing = action.inProgress

            is HomeFeedAction.ShowLoader -> if (action.inProgress) showProgress() else hideProgress()

            // Posting queues the scroll on the list's message queue instead of running it during
            // the current dispatch.
            HomeFeedAction.Refresh -> binding.list.post { binding.list.scrollToPosition(0) }

            is HomeFeedAction.SnackbarError -> {

                // The keyboard is hidden first so the snackbar is not covered. A null message id
                // falls back to the generic error.
                if (KeyboardUtils.isKeyboardShown(requireContext())) {
                    KeyboardUtils.hideKeyboard(view)
                }
                showSnackbar(action.errorMessageId ?: R.string.generic_error_message)
            }

            is HomeFeedAction.OpenDocument -> {

                action.document.let {

                    // The check is case-sensitive: "a.pdf" opens the viewer by URL, while "a.PDF"
                    // goes to the download dialog.
                    if (it.name.endsWith(".pdf")) {
                        startActivity(PdfViewerActivity.createIntent(requireContext(), it.url))
                    } else {
                        DownloadDocumentFragmentDialog.newInstance(it).show(childFragmentManager)
                    }
                }
            }

            is HomeFeedAction.OpenPost -> {
                // Launched through activityLauncher so its result handler sees deletions and
                // upload updates. The back-arrow text is set only when the host is
                // PendingPostsActivity.
                activityLauncher.launch(
                    PostActivity.createIntent(
                        requireContext(),
                        action.id,
                        backArrowText = if (activity is PendingPostsActivity) getString(R.string.pending_posts_source) else null,
                        postOrder = action.position
                    )
                )
            }

            is HomeFeedAction.OpenNewsletter -> startActivity(
                NewsletterDetailsActivity.newIntent(
                    requireContext(),
                    action.id
                )
            )

            is HomeFeedAction.SendEvent -> eventTracker.trackEntityEvent(
                action.eventName,
                action.entityName,
                action.entityId,
                action.extraParams
            )

            is HomeFeedAction.ShowCommentCountAnimation -> {
                if (KeyboardUtils.isKeyboardShown(requireContext())) {
                    KeyboardUtils.hideKeyboard(view)
                }
                // Scans the adapter linearly for a StoryFeedItem with the post id. The return
                // leaves handleAction itself at the first match, and if nothing matches, nothing
                // happens.
                with(adapter) {
                    (0 until itemCount).forEach {
                        val item = getItem(it)

                        if ((item.id) == action.postId && item is StoryFeedItem) {
                            binding.list.post {
                                item.notifyChanged(StoryFeedItem.Payload.AnimatePayload)
                            }
                            return
                        }
                    }
                }
            }

            is HomeFeedAction.UpdateUploadProgress -> {
                with(adapter) {
                    (0 until itemCount).forEach {
                        val item = getItem(it)

                        // Same scan, but the item is notified directly rather than posted. A
                        // matching item of another type does not stop the loop.
                        if ((item.id) == action.uploadProgress.postId) {
                            if (item is StoryFeedItem) {
                                item.notifyChanged(StoryFeedItem.Payload.Progress(action.uploadProgress))
                                return
                            }
                        }
                    }
                }
            }

            is HomeFeedAction.OpenPostOptions -> {
                // The dialog receives the post id, whether it is the user's own post, and the
                // resident id.
                PostActionDialogFragment
                    .newInstance(action.postId, action.isUserPost, action.residentId)
                    .showDialog(childFragmentManager)
            }

            is HomeFeedAction.OpenPendingPostOptions -> {
                // Delete and reject in the dialog are routed back to the view model by post id.
                PendingPostActionsFragmentDialog.newInstance(action.postId,
                    deleteListener = { viewModel.removePost(action.postId) },
                    rejectListener = { viewModel.markDeclined(action.postId) })
                    .show(childFragmentManager)
            }

            is HomeFeedAction.DownloadDocument -> {

                // The download starts here only when the helper returns true. Otherwise this
                // handler does nothing more, using request code 1.
                if (PermissionHelper.requestPermissionsIfNeeded(requireActivity(), arrayOf(WRITE_EXTERNAL_STORAGE), 1)) {
                    documentDownloader.downloadDocument(requireContext(), action.document)
                }
            }

            else -> Unit
        }
    }

    /**
     * Null or empty items clear the adapter. Otherwise each item is mapped to a card and handed to
     * Groupie's update, and items of other types are dropped.
     */
    private fun render(state: PostFeedState) {
        val feed = state.items
        if (feed.isNullOrEmpty()) {
            adapter.clear()
            return
        }

        adapter.update(feed.mapNotNull { item ->

            when (item) {

                is NewsletterItem -> TextCardItem(item, feedViewModel)

                is PostOverview -> StoryFeedItem(item, feedViewModel)

                else -> null
            }
        })
    }

    companion object {

        /**
         * A null residentId writes no key, so the view model then receives 0.
         */
        fun newInstance(listType: ListType = ListType.SIMPLE, residentId: Long? = null) =
            PostFeedListFragment().apply {
                arguments = Bundle().apply {
                    residentId?.let { putLong("EXTRA_RESIDENT_ID", it) }
                    putString("EXTRA_LIST_TYPE", listType.name)
                }
            }
    }
}
