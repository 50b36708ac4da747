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
import upload.PostUploadHelper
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
import feed.FeedRepository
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

class PostFeedViewModel(
    private val repository: FeedRepository,
    private val listType: ListType,
    private val selectedUserId: Long,
    private val postUploadHelper: PostUploadHelper,
) :
    BaseViewModel(), ContainerHost<PostFeedState, HomeFeedAction> {

    private var currentPage = 1
    private var totalPages = 0
    private val sideEffects = MutableSharedFlow<HomeFeedAction>()
    val state: SharedFlow<HomeFeedAction> = sideEffects.asSharedFlow()
    private val postStates: HashMap<Long, ImpressionData> = hashMapOf()


    override val container: Container<PostFeedState, HomeFeedAction> = container(
        PostFeedState(
            authenticatedUser = repository.authenticatedUser,
            relativeResident = repository.relativeResident,
            canRelativeCreatePost = repository.hasRelativeAttribute && repository.hasPermission(Permission.STORIES_CREATE),
        )
    ) {
        // With a selected user, setFilter triggers refresh(), which performs the first load.
        // Calling load() here as well would load page 1 twice.
        when {

            selectedUserId > 0L -> {
                setFilter(type = "RELATIVES")
            }

            else -> load()
        }
    }

    init {
        // Upload progress is observed for as long as viewModelScope lives.
        viewModelScope.launch {
            MediaUploadScheduler.getInstance().observeUpload().asFlow().collect { uploadProgress ->
                applyUploadProgress(uploadProgress)
            }
        }
    }

    private fun load() {
        if (listType == ListType.PENDING) loadPending() else loadFeed()
    }

    private fun loadFeed() = intent {
        sendSideEffect(ListLoading(true))
        // Users without the status-change permission skip the request and always get a count of 0.
        val pendingCount =
            if (!repository.hasPermission(Permission.STORIES_CHANGE_STATUS)) 0 else repository.getPendingPostCount()

        // The order matters. An employee viewing the whole feed (selectedUserId 0) always queries
        // as EMPLOYEE, whatever filter is set. Otherwise no filter means no role, and any type but
        // "CAREGIVERS" means RELATIVE.
        val role = when {
            state.authenticatedUser.isEmployee && selectedUserId == 0L -> "EMPLOYEE"
            state.selectedType == null -> null
            state.selectedType != "CAREGIVERS" -> "RELATIVE"
            else -> "EMPLOYEE"
        }

        val items = repository.getOverviewItems(
            currentPage,
            20,
            role,
            state.selectedItem?.id,
            if (selectedUserId > 0L) selectedUserId else null
        )
        // The server's page meta replaces the counters, so canLoadMore reflects what was actually
        // returned.
        currentPage = items.meta.currentPage
        totalPages = items.meta.totalPages

        // Locally pending posts are merged only into the unfiltered feed. They are limited to the
        // time range of the page just loaded, so each one lands beside its server neighbours.
        val postItems = when {
            state.selectedItem == null && state.selectedType == null -> {
                // On the last page there is no lower bound, so the oldest pending posts still
                // appear. On page 1 there is no upper bound (startTime below), so posts newer than
                // anything on the server show at the top. For example, on page 2 of 5 with posts
                // from 10:00 to 12:00, only pending posts in that range are fetched.
                val endTime = when (currentPage) {
                    totalPages -> null
                    else -> items.items.minWithOrNull(Comparator.comparing<PostOverview, LocalDateTime> { it.time })?.time
                }

                val startTime = when (currentPage) {
                    1 -> null
                    else -> items.items.maxWithOrNull(Comparator.comparing<PostOverview, LocalDateTime> { it.time })?.time
                }

                items.items.toMutableList() + repository.getPendingPosts(endTime, startTime)
            }

            else -> items.items
        }

        // New pages are appended to the items already shown. refresh() sets items to null first,
        // so that list starts empty again.
        val currentItems = (state.items?.toMutableList() ?: mutableListOf())

        // applyUploadProgress only updates items already in state. Posts loaded during an upload
        // copy the scheduler's current progress here instead.
        MediaUploadScheduler.getInstance().getCurrentUpload()?.let { uploadProgress ->
            postItems.forEach { item ->
                if (item.id == uploadProgress.postId) {
                    (item as? PostOverview)?.updateUploadProgress(uploadProgress)
                }
            }
        }

        currentItems.addAll(postItems)

        currentItems.sortByDescending { it.id }

        // Only employees ask the repository whether to show the newsletter.
        val shouldDisplayNewsletter = if (!state.authenticatedUser.isEmployee) false
        else
            repository.shouldDisplayNewsletter()

        reduce {
            state.copy(
                items = currentItems,
                canLoadMore = currentPage < totalPages,
                showNewsletter = shouldDisplayNewsletter,
                pendingCount = pendingCount
            )
        }
        sendSideEffect(ListLoading(false))
    }

    private fun loadPending() = intent {
        sendSideEffect(ListLoading(true))
        val pending =
            repository.getOverviewPendingPosts(currentPage, 20)

        currentPage = pending.meta.currentPage
        totalPages = pending.meta.totalPages

        val items = (state.items?.toMutableList()
            ?: mutableListOf()).apply { addAll(pending.items) }

        items.sortByDescending { it.id }

        reduce { state.copy(items = items, canLoadMore = currentPage < totalPages) }
        sendSideEffect(ListLoading(false))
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
     * load() reads currentPage, so it must be incremented first.
     */
    fun loadNextPage() = intent {
        currentPage++
        load()
    }

    fun getListType(): ListType = listType

    enum class ListType {
        SIMPLE,
        PENDING,

    }

    /**
     * A MutableSharedFlow with no replay or buffer makes emit wait for every collector. An effect
     * sent while nothing collects is dropped.
     */
    fun sendSideEffect(sideEffect: HomeFeedAction) {
        viewModelScope.launch {
            sideEffects.emit(sideEffect)
        }
    }

    fun loadUnreadCount() = intent {
        val unreadCount = repository.getUnreadCount()
        reduce { state.copy(unreadCount = unreadCount) }
    }

    fun showDocument(document: StoryDocument) {
        sendSideEffect(OpenDocument(document))
    }

    fun onNewsletterClick(newsletter: NewsletterItem, position: Int) = intent {
        sendSideEffect(OpenNewsletter(newsletter.id, position))
    }

    fun onPostClick(post: PostOverview, position: Int) = intent {
        sendSideEffect(OpenPost(post.id, position))
    }

    fun onPostViewed(item: PostOverview) = intent {
        val resident = if (!repository.authenticatedUser.isEmployee) {
            repository.authenticatedUser.residents.firstOrNull()?.id
        } else null
        val author = item.createdBy
        sendSideEffect(
            OpenPostOptions(
                item.id,
                author != null && state.authenticatedUser.id == author.id,
                resident
            )
        )
    }

    /**
     * The page resets to 1 and items to null before loading, so the result replaces the list
     * rather than extending it.
     */
    fun refresh() = intent {
        currentPage = 1
        reduce { state.copy(items = null) }
        load()
    }

    fun setFilter(type: String?) = intent {
        reduce { state.copy(selectedType = type) }
        refresh()
    }

    fun showDetails() = intent {
        sendSideEffect(ShowNodeFilter(state.selectedItem))
    }

    fun showUserTypeFilter() = intent {
        sendSideEffect(ShowUserTypeFilter(state.selectedType))
    }

    fun openProfile() = intent {
        sendSideEffect(InviteRelative(state.relativeResident!!))
    }

    fun showStatusFilter() = intent {
        if (!repository.authenticatedUser.isEmployee) {
            sendSideEffect(CreatePost(repository.authenticatedUser.residents.firstOrNull()?.id))
        } else sendSideEffect(CreatePost(null))
    }

    fun onPostOpened(id: Long) {
        sendSideEffect(OpenPendingPostOptions(id))
    }

    fun applyFilter(filter: FilterNodeItem?) = intent {
        reduce { state.copy(selectedItem = filter) }
        refresh()
    }

    fun showDocumentPreview(document: StoryDocument) {
        sendSideEffect(DownloadDocument(document))
    }

    fun markDeclined(postId: Long) = intent {
        val updated = state.items?.map {
            if (it.id == postId && it is PostOverview) {
                it.copy(status = "DECLINED")
            } else it
        }
        reduce { state.copy(items = updated) }

        // The list shows the new status for 400 ms before the post is removed.
        delay(400)

        removePost(postId)
    }

    fun updateUploadState(postId: Long) = intent {
        // A post that no longer exists locally leaves the list unchanged.
        val post = repository.getPendingPost(postId) ?: return@intent

        /**
         * update the item
         * if there is no item add it
         * update new data
         * sort
         */
        val posts = if (state.items?.firstOrNull { it.id == post.id } != null) {
            state.items?.map { item ->
                when {
                    // Posts not yet synced are shown as uploading until a later update finds them
                    // SYNCED.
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
     * The scheduler is given the current upload before it starts. Any load that runs meanwhile
     * then shows it as uploading.
     */
    fun startUpload(postId: Long) {
        MediaUploadScheduler.getInstance()
            .setCurrentUpload(
                UploadProgress(
                    postId = postId,
                    status = UploadStatus.UPLOADING
                )
            )
        postUploadHelper.startPostUpload(postId)
    }

    fun acceptAll() = intent {
        sendSideEffect(ShowLoader(true))
        val accepted = repository.acceptAllPendingPosts()
        sendSideEffect(ShowLoader(false))
        // The loader is hidden before the result is checked, so it also closes when the request
        // fails. In that case the list stays unchanged.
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

    fun retryUpload(postId: Long) = intent {
        val post = repository.getPendingPost(postId) ?: return@intent
        val items = if (state.items?.firstOrNull { it.id == post.id } != null) {
            state.items?.map { item ->
                when {
                    item.id == postId && item is PostOverview -> {
                        // A retry always restarts the displayed progress at 0, whatever the post's
                        // sync status.
                        post.copy(
                            uploadProgress = UploadProgress(
                                postId = postId,
                                status = UploadStatus.UPLOADING,
                                progress = 0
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
                        progress = 0
                    )
                )
            )
            updated.sortByDescending { it.id }
            updated
        }

        reduce {
            state.copy(items = items)
        }

        // Asks the screen to refresh after the item has been replaced.
        sendSideEffect(Refresh)
    }

    fun acceptPost(postId: Long) = intent {
        sendSideEffect(ShowLoader(true))
        val accepted = repository.acceptPendingPost(postId)
        sendSideEffect(ShowLoader(false))
        // Anything but Success leaves the post as it is.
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

    fun addComment(postId: Long, comment: String, parentId: Long?) = intent {
        repository.addComment(postId, comment, parentId)
    }

    fun removePost(postId: Long) = intent {
        // Posting is unlocked for this id even when the post is not in the list. Only PostOverview
        // items with that id are removed.
        postUploadHelper.unlockContentPosting(postId)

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
        repository.trackPostVisibility(post.id, visible, index)
    }

    fun onPostVisibilityChanged(
        isVisible: Boolean,
        post: PostOverview,
        eventLayout: EventLayout,
    ) = intent {
        // One ImpressionData per post id, kept for the life of this ViewModel and never removed
        // here, so each post records at most one impression.
        val itemState = postStates.getOrPut(post.id) { ImpressionData(false, false) }

        if (itemState.isThresholdMet) return@intent // Already registered impression

        // hasScheduledOpen is set to the latest visibility at the end. A post that stays visible
        // across repeated callbacks therefore schedules only one timer.
        if (isVisible && !itemState.hasScheduledOpen) {
            // Registers the impression once the post stayed visible for a second
            val timer = Timer()
            // The task runs on the Timer's own thread. It marks the threshold there, then launches
            // the tracking call in viewModelScope.
            val timerTask = object : TimerTask() {
                override fun run() {
                    itemState.isThresholdMet = true
                    itemState.timer = null
                    viewModelScope.launch {
                        repository.trackImpression(post.id, eventLayout)
                    }
                }
            }
            timer.schedule(timerTask, 1000L)
            itemState.timer = timerTask
        } else if (!isVisible && itemState.timer != null) {
            Log.d("PostFeedViewModel", "Post ${post.id} lost visibility")
            itemState.timer?.cancel()
            itemState.timer = null
        }
        itemState.hasScheduledOpen = isVisible
    }
}
