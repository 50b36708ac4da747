/*
 * Drives a paged home feed of posts and newsletter cards with Orbit: the screen state lives in the
 * container's PostFeedState, while one-shot UI events go out on a separate shared flow. When the
 * container is created it either loads directly or, for a selected user, sets the relatives
 * filter, and that path loads by way of refresh. The currentPage and totalPages fields are shared
 * by both load paths and are overwritten from each response; filter changes and refresh reset them
 * and clear the list before loading again. Upload progress arrives from the EventBus. Moderation,
 * comment and upload actions patch the item list in place, and per-post impression state is kept
 * with a single Timer.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.CreatePost
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.DownloadDocument
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.InviteRelative
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.ListLoading
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.OpenDocument
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.OpenNewsletter
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.OpenPendingPostOptions
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.OpenPost
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.OpenPostOptions
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.Refresh
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.ShowLoader
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.ShowNodeFilter
import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction.ShowUserTypeFilter
import de.elridor.events.model.EventLayout
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.document.StoryDocument
import app.feed.ImpressionData
import app.feed2.MediaUploadScheduler
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.filter2.FilterNodeItem
import app.resources.BaseViewModel
import auth.repository.ApiOutcome
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.asFlow
import newsletter.model.NewsletterItem
import app.domain.TimelineRepository
import app.feed2.EventBus
import app.domain.PostFeedState
import app.feature.Permission
import app.model.PostOverview
import de.elridor.data.db.SyncStatus
import java.time.LocalDateTime
import java.util.Comparator
import java.util.Timer
import java.util.TimerTask
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.comments.InputText
import de.elridor.events.model.EventComment
import de.elridor.networking.models.post.PostCounts
import newsletter.model.FeedItem

/**
 * listType picks the pending-stories source or the normal feed, and a positive selectedUserId
 * limits the feed to that user's posts. postUploadHelper is used to enqueue and cancel background
 * uploads.
 */
class PostFeedViewModel(
    val repository: TimelineRepository,
    val listType: ListType,
    private val selectedUserId: Long,
    private val postUploadHelper: MediaUploadScheduler,
) :
    BaseViewModel(), ContainerHost<PostFeedState, HomeFeedAction> {

    /**
     * The page number is 1-based and is replaced by the server's page after every fetch, so
     * loadNextPage increments from what the server last returned; totalPages stays 0 until the
     * first response.
     */
    internal var currentPage = 1
    internal var totalPages = 0
    /**
     * This uses the default MutableSharedFlow, which has no replay, so an event emitted while
     * nothing collects is dropped and not delivered later.
     */
    private val sideEffects = MutableSharedFlow<HomeFeedAction>()
    /**
     * Despite its name, this exposes only the one-shot events; the screen state itself comes from
     * the Orbit container.
     */
    val state: SharedFlow<HomeFeedAction> = sideEffects.asSharedFlow()
    /**
     * Impression bookkeeping keyed by post id; an entry is created the first time a post's
     * visibility is reported.
     */
    private val postStates: HashMap<Long, ImpressionData> = hashMapOf()
    /**
     * A single Timer thread runs the delayed impression tasks for every post.
     */
    private val impressionTimer = Timer()

    override fun onCleared() {
        // Cancelling the Timer discards tasks not yet run, so no impression fires after the view
        // model is gone.
        impressionTimer.cancel()
        super.onCleared()
    }


    /**
     * The initial state is read synchronously from the repository; posting is offered to relatives
     * only if relative posting is allowed and the user holds STORIES_CREATE.
     */
    override val container: Container<PostFeedState, HomeFeedAction> = container(
        PostFeedState(
            authenticatedUser = repository.getAuthenticatedUser(),
            relativeResident = repository.getCurrentResident(),
            canRelativeCreatePost = repository.isRelativePostingAllowed() && repository.hasAnyPermission(Permission.STORIES_CREATE),
        )
    ) {
        // For a selected user, updateUserTypeFilter sets "RELATIVES" and then refreshes, which
        // loads, so no separate load call is needed in that branch.
        when {

            selectedUserId > 0L -> {
                updateUserTypeFilter(type = "RELATIVES")
            }

            else -> load()
        }
    }

    /**
     * Each upload event from the Rx stream is turned into a flow and handed to
     * HomeFeedStateCollector; the collection lasts as long as viewModelScope.
     */
    init {
        viewModelScope.launch {
            EventBus.getInstance().observeUpload().asFlow().collect(HomeFeedStateCollector(this@PostFeedViewModel))
        }
    }

    private fun load() {
        // Only PENDING lists use the stories endpoint; every other type loads the normal feed.
        if (listType == ListType.PENDING) loadPending() else loadFeed()
    }

    /**
     * Each call fetches the page in currentPage and appends it to the items already in state, so a
     * refresh must clear items first.
     */
    private fun loadFeed() = intent {
        sendSideEffect(ListLoading(true))
        // The pending-approval count is fetched only for users allowed to change story status;
        // everyone else gets 0.
        val pendingCount =
            if (!repository.hasAnyPermission(Permission.STORIES_CHANGE_STATUS)) 0 else repository.fetchStoryCount()

        // Example: an employee with no selected user always requests "EMPLOYEE". Otherwise, no
        // filter requests no role, "RELATIVES" maps to "RELATIVE" and "CAREGIVERS" maps to
        // "EMPLOYEE".
        val role = when {
            state.authenticatedUser.isEmployee() && selectedUserId == 0L -> "EMPLOYEE"
            state.selectedUserTypeFilter == null -> null
            state.selectedUserTypeFilter != "CAREGIVERS" -> "RELATIVE"
            else -> "EMPLOYEE"
        }

        // The page size is 20, and the user id is sent only when it is positive.
        val items = repository.fetchPostFeed(
            currentPage,
            20,
            role,
            state.selectedNodeFilter?.filterId,
            if (selectedUserId > 0L) selectedUserId else null
        )
        // The response's pagination replaces the local counters before the time range below is
        // computed from them.
        currentPage = items.pagination.currentPage
        totalPages = items.pagination.totalPages

        // Newsletters and stored pending posts are merged in only when neither the node nor the
        // user-type filter is set; filtered feeds show the fetched posts alone.
        val postItems = when {
            state.selectedNodeFilter == null && state.selectedUserTypeFilter == null -> {
                // The time window matches the posts on this page. endTime is the oldest post's
                // time, or null on the last page so the window runs to the end. startTime is the
                // newest post's time, or null on page 1 so it runs to now. Example: with a single
                // page both are null and the whole range is fetched; an empty page also yields
                // null.
                val endTime = when (currentPage) {
                    totalPages -> null
                    else -> items.items.minWithOrNull(Comparator.comparing<PostOverview, LocalDateTime> { it.time })?.time
                }

                val startTime = when (currentPage) {
                    1 -> null
                    else -> items.items.maxWithOrNull(Comparator.comparing<PostOverview, LocalDateTime> { it.time })?.time
                }

                // Only employees get the newsletter cards of the same time range.
                val newsletters = if (!state.authenticatedUser.isEmployee()) emptyList()
                else repository.fetchNewsletters(endTime, startTime)

                // The concatenation builds a new list: fetched posts, then stored pending posts in
                // the same window, then the newsletters.
                items.items.toMutableList() + repository.getPendingPosts(endTime, startTime) + newsletters
            }

            else -> items.items
        }

        // Earlier pages are kept; after refresh the items are null, so the list starts empty.
        val currentItems = (state.items?.toMutableList() ?: mutableListOf())

        // An upload in flight is attached to its post by setting the field on the item, so a
        // reloaded post keeps showing progress; items that are not PostOverview are skipped.
        EventBus.getInstance().getCurrentUpload()?.let { uploadProgress ->
            postItems.forEach { item ->
                if (item.id == uploadProgress.postId) {
                    (item as? PostOverview)?.uploadProgress = uploadProgress
                }
            }
        }

        // New items are appended and the whole list is sorted again, so merged newsletters and
        // posts from earlier pages interleave by date.
        currentItems.addAll(postItems)

        // Newsletters and posts are ordered by date, newest first.
        currentItems.sortWith(FeedDateDescComparator())

        // fetchPostFeed already appends stored posts, so a pending post may come twice.
        // The feed's load also tells whether the user sees several locations (the filter bar) and
        // how many events are unseen.
        reduce(DedupePostsReducer(currentItems, this@PostFeedViewModel, repository.refreshNodeHierarchy(), repository.fetchUnseenEventCount() ?: 0))
        // The pending count is written after the item list has been reduced.
        reduce(SetTotalCountReducer(pendingCount))
        // The loader is hidden only after both reductions have run.
        sendSideEffect(ListLoading(false))
    }

    /**
     * Pending stories are also paged by 20 and appended to the current items.
     */
    private fun loadPending() = intent {
        sendSideEffect(ListLoading(true))
        val pending =
            repository.fetchStories(currentPage, 20)

        currentPage = pending.pagination.currentPage
        totalPages = pending.pagination.totalPages

        val items = (state.items?.toMutableList()
            ?: mutableListOf()).apply { addAll(pending.items) }

        // The pending list is ordered by id, highest first, rather than by date.
        items.sortByDescending { it.id }

        // Example: on page 2 of 3 canLoadMore is true, and on page 3 of 3 it is false.
        reduce { state.copy(items = items, canLoadMore = currentPage < totalPages) }
        sendSideEffect(ListLoading(false))
    }

    fun applyUploadProgressFor(uploadProgress: UploadProgress) = intent {
        loadHomeFeedCoroutine(uploadProgress, this@PostFeedViewModel, this)
    }

    private fun applyUploadProgress(uploadProgress: UploadProgress) = intent {
        val items = state.items?.map { item ->
            if (item.id == uploadProgress.postId && item is PostOverview) {
                item.copy(uploadProgress = uploadProgress)
            } else item
        }
        reduce { state.copy(items = items) }
    }

    /**
     * The increment happens before load, and the fetch reads currentPage, so the next page is
     * requested.
     */
    fun loadNextPage() = intent {
        currentPage++
        load()
    }

    enum class ListType {
        SIMPLE,
        PENDING,

    }

    /**
     * Each event is emitted in its own coroutine, so callers, including intents, never suspend on
     * delivery.
     */
    fun sendSideEffect(sideEffect: HomeFeedAction) {
        viewModelScope.launch {
            sideEffects.emit(sideEffect)
        }
    }

    /**
     * The count is stored as returned, so a null from the repository ends up in state, whereas
     * loadFeed replaces null with 0.
     */
    fun refreshUnseenCount() = intent {
        val unreadCount = repository.fetchUnseenEventCount()
        reduce { state.copy(unseenNotificationsCount = unreadCount) }
    }

    fun showDocument(document: StoryDocument) {
        sendSideEffect(OpenDocument(document))
    }

    /**
     * The list position is forwarded with the id so the screen can relate the result back to that
     * row.
     */
    fun onNewsletterClick(newsletter: NewsletterItem, position: Int) = intent {
        sendSideEffect(OpenNewsletter(newsletter.id, position))
    }

    fun onPostClick(post: PostOverview, position: Int) = intent {
        sendSideEffect(OpenPost(post.id, position))
    }

    /**
     * The owner flag is true only when the post has an author whose id equals the signed-in user's
     * id. For non-employees the resident is their first assigned resident, and for employees it is
     * null.
     */
    fun onPostViewed(item: PostOverview) = intent {
        val resident = if (!repository.getAuthenticatedUser().isEmployee()) {
            repository.getAuthenticatedUser().assignedResidents.firstOrNull()?.userId
        } else null
        val author = item.createdBy
        sendSideEffect(
            OpenPostOptions(
                item.id,
                author != null && state.authenticatedUser.getId() == author.id,
                resident
            )
        )
    }

    /**
     * Resetting the page and clearing the items before load is required: otherwise the first page
     * would be appended to the old list.
     */
    fun refresh() = intent {
        currentPage = 1
        reduce { state.copy(items = null) }
        load()
    }

    /**
     * The filter is reduced before refresh so the new load reads it from state.
     */
    fun updateUserTypeFilter(type: String?) = intent {
        reduce { state.copy(selectedUserTypeFilter = type) }
        refresh()
    }

    fun showNodeFilter() = intent {
        sendSideEffect(ShowNodeFilter(state.selectedNodeFilter))
    }

    fun showUserTypeFilter() = intent {
        sendSideEffect(ShowUserTypeFilter(state.selectedUserTypeFilter))
    }

    fun openProfile() = intent {
        sendSideEffect(InviteRelative(state.relativeResident!!))
    }

    /**
     * A relative creates the post for their first assigned resident, or null if they have none;
     * employees always pass null.
     */
    fun createPost() = intent {
        if (!repository.getAuthenticatedUser().isEmployee()) {
            sendSideEffect(CreatePost(repository.getAuthenticatedUser().assignedResidents.firstOrNull()?.userId))
        } else sendSideEffect(CreatePost(null))
    }

    /**
     * Opens the post with the given id, at its position in the loaded list (-1 when not loaded).
     */
    fun openStory(id: Long) = intent {
        sendSideEffect(OpenPost(id, state.items?.indexOfFirst { it.id == id } ?: -1))
    }

    fun onPostOpened(id: Long) {
        sendSideEffect(OpenPendingPostOptions(id))
    }

    /**
     * A null filter clears the node filter, and the feed reloads from page 1.
     */
    fun updateFilter(filter: FilterNodeItem?) = intent {
        reduce { state.copy(selectedNodeFilter = filter) }
        refresh()
    }

    fun showDocumentPreview(document: StoryDocument) {
        sendSideEffect(DownloadDocument(document))
    }

    /**
     * The status change is local only. The post shows as DECLINED for 400 ms, then removePost
     * drops it and cancels any upload it has.
     */
    fun markDeclined(postId: Long) = intent {
        val updated = state.items?.map {
            if (it.id == postId && it is PostOverview) {
                it.copy(status = "DECLINED")
            } else it
        }
        reduce { state.copy(items = updated) }

        delay(400)

        removePost(postId)
    }

    /**
     * A post that is not yet SYNCED is shown with an UPLOADING progress. A post already in the
     * list is replaced in place without re-sorting, while a new one is appended and the list is
     * sorted by id, highest first. If the story can't be fetched, nothing changes.
     */
    fun updateUploadState(postId: Long) = intent {
        val post = repository.fetchStory(postId) ?: return@intent

        /**
         * update the item
         * if there is no item add it
         * update new data
         * sort
         */
        val posts = if (state.items?.firstOrNull { it.id == post.id } != null) {
            state.items?.map { item ->
                when {
                    item.id == postId && item is PostOverview -> {
                        if (post.syncStatus == SyncStatus.SYNCED) post
                        else post
                            .copy(
                                uploadProgress = UploadProgress(
                                    postId = postId,
                                    status = UploadStatus.UPLOADING
                                )
                            )
                    }
                    else -> item
                }
            }
        } else {
            val updated = state.items?.toMutableList()
                ?: mutableListOf()
            updated.add(
                if (post.syncStatus != SyncStatus.SYNCED) {
                    post
                        .copy(
                            uploadProgress = UploadProgress(
                                postId = postId,
                                status = UploadStatus.UPLOADING
                            )
                        )
                } else post
            )
            updated.sortByDescending { it.id }
            updated
        }

        reduce {
            state.copy(items = posts)
        }
    }

    /**
     * The current upload is recorded before the job is enqueued, so a feed load running meanwhile
     * can already attach progress to the post.
     */
    fun startUpload(postId: Long) {
        EventBus.getInstance()
            .setCurrentUpload(
                UploadProgress(
                    postId = postId,
                    status = UploadStatus.UPLOADING
                )
            )
        postUploadHelper.enqueueUpload(postId)
    }

    /**
     * The loader is hidden whether or not approval succeeds. On failure the list is left
     * untouched; on success every post, but not newsletters, shows ACCEPTED for 400 ms before the
     * feed reloads from page 1.
     */
    fun acceptAll() = intent {
        sendSideEffect(ShowLoader(true))
        val accepted = repository.approveAllPosts()
        sendSideEffect(ShowLoader(false))
        if (!accepted) return@intent
        val updated = state.items?.map {
            if (it is PostOverview) {
                it.copy(status = "ACCEPTED")
            } else it
        }
        reduce { state.copy(items = updated) }
        delay(400)
        refresh()
    }

    fun dismissDialog() = intent {
        sendSideEffect(Refresh)
    }

    /**
     * Unlike updateUploadState, the post is marked UPLOADING with data reset to 0 whatever its
     * sync status, and a Refresh event follows.
     */
    fun retryUpload(postId: Long) = intent {
        val post = repository.fetchStory(postId) ?: return@intent
        val items = if (state.items?.firstOrNull { it.id == post.id } != null) {
            state.items?.map { item ->
                when {
                    item.id == postId && item is PostOverview -> {
                        post.copy(
                            uploadProgress = UploadProgress(
                                postId = postId,
                                status = UploadStatus.UPLOADING,
                                data = 0
                            )
                        )
                    }
                    else -> item
                }
            }
        } else {
            val updated = state.items?.toMutableList() ?: mutableListOf()
            updated.add(
                post.copy(
                    uploadProgress = UploadProgress(
                        postId = postId,
                        status = UploadStatus.UPLOADING,
                        data = 0
                    )
                )
            )
            updated.sortByDescending { it.id }
            updated
        }

        reduce {
            state.copy(items = items)
        }

        sendSideEffect(Refresh)
    }

    /**
     * Only an ApiOutcome.Success counts as approval. The post then shows ACCEPTED for 400 ms
     * before it is removed.
     */
    fun acceptPost(postId: Long) = intent {
        sendSideEffect(ShowLoader(true))
        val accepted = repository.approvePost(postId)
        sendSideEffect(ShowLoader(false))
        if (accepted !is ApiOutcome.Success<*>) {
            return@intent
        }
        val updated = state.items?.map {
            if (it.id == postId && it is PostOverview) {
                it.copy(status = "ACCEPTED")
            } else it
        }

        reduce { state.copy(items = updated) }

        delay(400)

        removePost(postId)
    }

    /**
     * parentId is passed on as the tagged resident's id; null sends the comment to the post
     * itself.
     */
    fun addComment(postId: Long, comment: String, parentId: Long?) = intent {
        SubmitCommentAction(comment, this@PostFeedViewModel, postId, parentId).runSuspend(this)
    }

    /**
     * The upload is cancelled first. Only a PostOverview with that id is removed, so a newsletter
     * with the same id stays, and a null list stays null.
     */
    fun removePost(postId: Long) = intent {
        postUploadHelper.cancelUpload(postId)

        val posts = state.items?.toMutableList()
        posts?.removeIf { post ->
            when {
                post is PostOverview && post.id == postId -> true
                else -> false
            }
        }
        reduce { state.copy(items = posts) }
    }

    fun trackPostVisibility(post: PostOverview, visible: Boolean, index: Int) = intent {
        toggleHeartCoroutine(visible, this@PostFeedViewModel, post, index, this)
    }

    /**
     * An impression needs one second of continuous visibility. Example: visible at 0 ms and hidden
     * at 700 ms cancels the task, and showing the post again schedules a fresh one.
     */
    fun onPostVisibilityChanged(
        isVisible: Boolean,
        post: PostOverview,
        eventLayout: EventLayout,
    ) = intent {
        val itemState = postStates.getOrPut(post.id) { ImpressionData(false, false) }

        if (itemState.eventSent) return@intent // Already registered impression

        // The check on the previous visibility keeps a repeated visible report from scheduling a
        // second task.
        if (isVisible && !itemState.visible) {
            // Registers the impression once the post stayed visible for a second
            // The task runs on the Timer's own thread. It marks the threshold there, then launches
            // the tracking call in viewModelScope.
            val timerTask = ImpressionTimerTask(itemState, this@PostFeedViewModel, post, this, eventLayout)
            impressionTimer.schedule(timerTask, 1000L)
            itemState.timer = timerTask
        } else if (!isVisible && itemState.timer != null) {
            Log.d("PostFeedViewModel", "Post ${post.id} lost visibility")
            itemState.timer?.cancel()
            itemState.timer = null
        }
        // The new visibility is stored after the branch so the next call compares against it.
        itemState.visible = isVisible
    }


    private class SetErrorReducer constructor(val theError: FilterNodeItem) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(selectedNodeFilter = theError)
    }

    private class SetTitleReducer constructor(val theTitle: String) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(selectedUserTypeFilter = theTitle)
    }

    private object ClearFlagsReducer : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(items = null)
    }

    private class SetItemsReducer constructor(val theItems: List<FeedItem>) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(items = theItems)
    }

    private class ReplaceItemsReducer constructor(val theItems: List<FeedItem>) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(items = theItems)
    }

    private class SetFilteredItemsReducer constructor(val theItems: List<FeedItem>) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(items = theItems)
    }

    /**
     * Sends one comment in two state updates: first the input is marked as sending, then the
     * result is applied. commentId selects the tagged resident whose thread receives the comment,
     * and null means the post's own comments.
     */
    class SubmitCommentAction(
        val theComment: String,
        val viewModel: PostFeedViewModel,
        val thePostId: Long,
        val commentId: Long?
    ) {
        suspend fun runSuspend(theScope: org.orbitmvi.orbit.syntax.simple.SimpleSyntax<PostFeedState, HomeFeedAction>) {
            // Strips leading and trailing control characters and spaces
            val theComment = theComment.trim { it <= ' ' }
            // Whitespace-only text returns before any state change or network call.
            if (theComment.isBlank()) return
            // Shows the comment as being sent, on the post or on the tagged resident
            theScope.reduce {
                state.copy(items = state.items?.map { feedItem ->
                    if (feedItem.id == thePostId && feedItem is PostOverview) {
                        val sendingInput = InputText(theComment, true)
                        if (commentId != null) feedItem.copy(
                            taggedResidents = feedItem.taggedResidents.map { resident ->
                                if (resident.id == commentId) resident.copy(sendCommentItem = sendingInput)
                                else resident
                            },
                        ) else feedItem.copy(sendCommentItem = sendingInput)
                    }
                    else feedItem
                })
            }
            // A null result is treated as a failed send throughout the rest of this method.
            val comment = viewModel.repository.createComment(
                postId = thePostId,
                message = theComment,
                parentId = commentId,
            )
            if (comment != null) {
                // The tracking event labels the comment "like" only when its trimmed text is
                // exactly the thumbs-up emoji, and "text" otherwise.
                viewModel.sendSideEffect(
                    HomeFeedAction.SendEvent(
                        "post.comment.sent",
                        "post",
                        thePostId,
                        EventComment(if (theComment == "👍") "like" else "text", comment.getId())
                    )
                )
            }
            // On success the input is cleared and the comment appended, otherwise the text stays in the input
            val updatedItems = theScope.state.items?.map { feedItem ->
                if (feedItem.id == thePostId && feedItem is PostOverview) {
                    val clearedInput = InputText()
                    val unsentInput = InputText(theComment, false)
                    // The total rises by one only on success; example: 4 becomes 5. If the post
                    // has no counts or no comment counts, commentCounts stays null. The items are
                    // read from the scope's current state, so changes made during the network call
                    // are kept.
                    val counts = PostCounts(
                        commentCounts = feedItem.counts?.commentCounts?.copy(
                            total = feedItem.counts.commentCounts.total + (if (comment != null) 1 else 0)
                        ),
                        reactionCounts = feedItem.counts?.reactionCounts,
                    )
                    // For a resident thread, the post's counts are updated too, while the comment
                    // is appended to that resident's list.
                    if (commentId != null) feedItem.copy(
                        counts = counts,
                        taggedResidents = feedItem.taggedResidents.map { resident ->
                            if (resident.id == commentId) {
                                if (comment != null) resident.copy(
                                    sendCommentItem = clearedInput,
                                    comments = (resident.comments.toMutableList() + comment).toMutableList()
                                ) else resident.copy(sendCommentItem = unsentInput)
                            } else resident
                        },
                    ) else if (comment != null) feedItem.copy(
                        counts = counts,
                        sendCommentItem = clearedInput,
                        comments = feedItem.comments.toMutableList() + comment,
                    ) else feedItem.copy(
                        counts = counts,
                        sendCommentItem = unsentInput,
                    )
                }
                else feedItem
            }
            theScope.reduce {
                state.copy(items = updatedItems)
            }
            // Success plays the comment-count animation, and failure shows the error snackbar.
            if (comment != null) {
                viewModel.sendSideEffect(HomeFeedAction.ShowCommentCountAnimation(thePostId))
            } else {
                viewModel.sendSideEffect(HomeFeedAction.SnackbarError())
            }
        }
    }

    private class MatchIdPredicate constructor(val id: Long) : (FeedItem) -> Boolean {
        override fun invoke(theItem: FeedItem): Boolean = theItem.id == id
    }

    /**
     * Orders items newest first by createdOn; compareValues ranks null as smallest, so items
     * without a date sort last.
     */
    class CommentDateComparator() : Comparator<FeedItem> {
        override fun compare(o1: FeedItem, o2: FeedItem): Int = compareValues(o2.createdOn, o1.createdOn)
    }
}
