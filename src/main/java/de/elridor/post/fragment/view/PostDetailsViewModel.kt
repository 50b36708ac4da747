/*
 * Drives the post details screen with Orbit MVI: the container starts from the repository's
 * authenticated user and loads the post on creation. Public methods run as intents that call the
 * repository, rebuild the comment groups or counts in PostDetailsState, and report navigation and
 * analytics through ViewAction side effects. Upload events from the EventBus reach
 * handleCompletion through UploadCollector and the companion helper, and can change the mutable
 * postId and trigger a reload. Comment impressions are timed per comment id on a shared Timer and
 * are reported at most once each.
 */
package de.elridor.post.fragment.view

import app.comments.PostDetailsCommentGroup as CommentGroup
import de.elridor.data.db.SyncStatus
import de.elridor.networking.models.post.PostCounts
import app.feed2.EventBus
import app.feed2.UploadProgress
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.feature.Permission
import app.postdetails.PostDetails
import app.postdetails.PostDetailsComment
import app.document.StoryDocument
import app.state.PostDetailsState
import app.resources.BaseViewModel
import de.elridor.events.model.EventPosition
import app.feed.ImpressionData
import org.orbitmvi.orbit.syntax.simple.intent
import app.feed2.UploadStatus
import java.util.TimerTask
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.api2.PostRepository
import app.comments.PostDetailsCommentSend as CommentSend
import app.comments.PostDetailsCommentUpdate as CommentUpdate
import de.elridor.events.model.EventComment
import de.elridor.events.model.EventPost
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import app.postdetails.PostDetailsResident
import auth.repository.ApiOutcome
import app.feed2.MediaUploadScheduler
import java.util.Timer

/**
 * ViewModel for the PostDetails screen.
 * Handles post loading, comments, likes, reactions and edits.
 */
class PostDetailsViewModel(
    private val repository: PostRepository,
    private var postId: Long,
    private val position: Int,
    private val postUploadHelper: MediaUploadScheduler,
) : BaseViewModel(), ContainerHost<PostDetailsState, ViewAction> {

    /**
     * Orders groups by the resident's last name; compareValues puts null before any value, so
     * groups with no resident or no last name sort first.
     */
    class ItemKeyComparator : Comparator<CommentGroup> {

        override fun compare(leftHand: CommentGroup, rightHand: CommentGroup): Int {
            return compareValues(leftHand.resident?.lastName, rightHand.resident?.lastName,)
        }
    }

    /**
     * Orders comments by ascending date through compareValues.
     */
    class ItemIdComparator : Comparator<PostDetailsComment> {
        override fun compare(leftHand: PostDetailsComment, rightHand: PostDetailsComment): Int {
            return compareValues(leftHand.date, rightHand.date,)
        }

    }

    /**
     * Declared above the init block, so it is already set when init starts collecting, because
     * property initializers and init blocks run in declaration order.
     */
    private var uploadObserver = this.UploadCollector()

    /**
     * Inner so it can pass the enclosing view model to the companion helper, which forwards each
     * emitted UploadProgress to handleCompletion.
     */
    private inner class UploadCollector : FlowCollector<UploadProgress> {
        override suspend fun emit(value: UploadProgress) {
            onUploadEventStatic(this@PostDetailsViewModel, value)
        }
    }

    /**
     * Set items reducer
     * @property items
     */
    class SetItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Swaps in the whole comment list and leaves every other state field as it is; markStatus
         * uses this one.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Apply items reducer
     * @property items
     */
    class ApplyItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Same wholesale swap of comments; filterItems uses this one.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Replace items reducer
     * @property items
     */
    class ReplaceItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Same wholesale swap of comments; updateItemText uses this one.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Assign items reducer
     * @property items
     */
    class AssignItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Same wholesale swap of comments, with no other state change.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Sets expandedByDefault on the groups whose resident id equals id; a group with no resident
     * never matches, because null never equals a Long.
     */
    class SetItemFlagReducer(
        private val id: Long,
        private val flag: Boolean,
    ) : (SimpleContext<PostDetailsState>) -> PostDetailsState {

        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            val items = scope.state.comments.map {
                if (it.resident?.id == id) {
                    it.copy(expandedByDefault = flag)
                } else {
                    it
                }
            }

            return scope.state.copy(comments = items)
        }

    }

    /**
     * Marks the post as edited
     */
    object MarkLoadedReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Sets only postEdited; onBackPressed later passes this flag on in ViewAction.Finish.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(postEdited = true)
        }
    }

    /**
     * Increase reaction count reducer
     */
    object IncreaseReactionCountReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * With no counts yet, it counts up from a default PostCounts(); with no postDetails, the
         * result stays null and only postEdited changes.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(
                    counts = (scope.state.postDetails?.counts ?: PostCounts()).increaseReactionCopy()
                ),
                postEdited = true
            )
        }
    }

    /**
     * Decrease reaction count reducer
     */
    object DecreaseReactionCountReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        /**
         * Unlike the increase reducer, null counts stay null here rather than starting from a
         * default.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(
                    counts = scope.state.postDetails?.counts?.decreaseReactionCopy()
                ),
                postEdited = true
            )
        }
    }

    /**
     * Set pending state reducer
     * @property post
     * @property items
     */
    class SetPendingStateReducer(
        private val post: PostDetails,
        private val items: List<CommentGroup>,
    ) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            val state = scope.state

            // The approval check reads the state's authenticated user.
            val item = post

            // A post with no createdBy is treated as someone else's, so it can still need
            // approval.
            val requestIsOwn = post.createdBy?.let { it.id == state.authenticatedUser.getId() } ?: false
            // All four must hold. For example, a PENDING, SYNCED post by another user, seen by a
            // user with STORIES_CHANGE_STATUS, gives true; the same post seen by its creator gives
            // false.
            val postNeedsApproval = post.status == "PENDING" &&
                    post.syncStatus == SyncStatus.SYNCED &&
                    !requestIsOwn &&
                    state.authenticatedUser.hasPermission(Permission.STORIES_CHANGE_STATUS)

            return state.copy(
                postDetails = item,
                comments = items,
                postNeedsApproval = postNeedsApproval
            )
        }
    }

    /**
     * Replaces comments and lowers the comment count, passing isEmployee to the count method; null
     * counts stay null.
     */
    class DecreaseCommentCountReducer(
        private val items: List<CommentGroup>
    ) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(
                    counts = scope.state.postDetails?.counts?.decreaseCommentCountCopy(scope.state.authenticatedUser.isEmployee())
                ),
                comments = items,
                postEdited = true
            )
        }
    }

    /**
     * Sets the status only in local state and marks the post edited.
     */
    object AcceptRequestReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(status = "ACCEPTED"),
                postEdited = true
            )
        }
    }

    /**
     * Only comments already in edit mode change, because a null updateInput stays null through
     * ?.copy.
     */
    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.updateItemText(id: Long, text: String) {
        val items = state.comments.map {
            val comments = it.comments.map { comment ->
                if (comment.id == id) {
                    comment.copy(updateInput = comment.updateInput?.copy(message = text))
                } else {
                    comment
                }
            }
            it.copy(comments = comments)
        }
        return reduce(ReplaceItemsReducer(items))
    }

    /**
     * Sets updateInput to null on the matching comment, which takes it out of edit mode; its text
     * is not changed.
     */
    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.markStatus(id: Long) {
        val items = state.comments.map {
            val comments = it.comments.map { comment ->
                if (comment.id == id) {
                    comment.copy(updateInput = null)
                } else {
                    comment
                }
            }
            it.copy(comments = comments)
        }
        return reduce(SetItemsReducer(items))
    }

    /**
     * A null resident applies the draft text to every group; groups without a sendInput stay
     * unchanged.
     */
    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.filterItems(resident: Long?, text: String) {

        val items = state.comments.map {
            if (resident == null || resident == it.resident?.id) {
                it.copy(sendInput = it.sendInput?.copy(message = text))
            } else {
                it
            }
        }

        return reduce(ApplyItemsReducer(items))
    }

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.applyAction(
        event: StoryDocument,
    ) {
        // Only posts a side effect; the view carries out the download.
        return postSideEffect(ViewAction.DownloadDocument(event,))
    }

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.applyEvent(
        event: StoryDocument,
    ) {
        // Only posts a side effect; the view opens the document.
        return postSideEffect(ViewAction.OpenDocument(event))
    }




    fun openProfile(userId: Long, type: String) = intent {
        postSideEffect(ViewAction.OpenProfile(userId, type))
    }

    /**
     * Changes the status only in local state, with no repository call, and leaves postEdited
     * untouched.
     */
    fun declinePost() = intent {
        reduce {
            state.copy(postDetails = state.postDetails?.copy(status = "DECLINED"))
        }
    }

    fun openVideoPlayer() = intent {
        // Needs loaded postDetails with at least one media item; otherwise the !! or first()
        // throws inside the intent. The full-size URL of the first media item is used.
        val url = state.postDetails!!.content.media.first().full.url
        postSideEffect(ViewAction.OpenVideoPlayer(url))
    }

    /**
     * The caller supplies the finished group list. pending is checked before failed, so a pending
     * insert never touches counts. Only a settled, successful insert raises the comment count
     * (from a default PostCounts() if none) and marks the post edited.
     */
    fun insertComment(comments: List<CommentGroup>, pending: Boolean, failed: Boolean) = intent {
        when {
            pending -> reduce { state.copy(comments = comments) }
            !failed -> reduce {
                state.copy(
                    postDetails = state.postDetails?.copy(
                        counts = (state.postDetails?.counts ?: PostCounts())
                            .increaseCommentCountCopy(state.authenticatedUser.isEmployee())
                    ),
                    comments = comments,
                    postEdited = true
                )
            }
            else -> reduce { state.copy(comments = comments) }
        }
    }

    /**
     * Being its own intent, it can be called from plain methods and from the impression TimerTask,
     * which runs on the Timer thread, as well as from inside other intents.
     */
    private fun trackEvent(eventName: String, eventValueName: String, eventValue: Long, extraParams: Any? = null) = intent {
        postSideEffect(ViewAction.SendEvent(eventName, eventValueName, eventValue, extraParams))
    }

    /**
     * Each branch just stores the given list, so the flags do not change the result.
     */
    fun toggleCommentLike(comments: List<CommentGroup>, pending: Boolean, failed: Boolean) = intent {
        when {
            pending -> reduce { state.copy(comments = comments) }
            !failed -> reduce { state.copy(comments = comments) }
            else -> reduce { state.copy(comments = comments) }
        }
    }

    /**
     * COMPLETED counts only when it matches the loaded post's id; completions for other posts are
     * dropped. Every other status is forwarded as UpdateUploadProgress whatever its post id.
     */
    private fun handleCompletion(upload: UploadProgress) = intent {
        when (upload.status) {
            UploadStatus.COMPLETED -> {
                val postDetails = state.postDetails
                if (postDetails != null && upload.postId == postDetails.id) {
                    // The upload's data may carry a new id. For example, postId 5 with data 42
                    // switches this view model to 42 and reloads 42; null data keeps 5.
                    postId = upload.data as Long? ?: upload.postId
                    loadPostDetails(postId)
                    reduce { state.copy(postEdited = true) }
                }
            }
            else -> {
                postSideEffect(ViewAction.UpdateUploadProgress(upload))
            }
        }
    }

    // Reports a single comment impression with the comment's position among all loaded comments.
    inner class CommentImpressionTask(
        val impressionData: ImpressionData,
        val comment: PostDetailsComment,
        private val syntax: SimpleSyntax<PostDetailsState, ViewAction>
    ) : TimerTask() {
        /**
         * Runs on the Timer thread. eventSent is set before tracking, so setCommentVisible ignores
         * this comment from then on.
         */
        override fun run() {
            cancel()
            impressionData.eventSent = true
            val eventValue = comment.id

            // The position is the comment's index across all groups in their current order, or -1
            // if it is no longer loaded when the task fires.
            val allComments = syntax.state.comments.flatMap { it.comments }
            val extraParams = EventPosition(allComments.indexOfFirst { c -> c.id == comment.id })

            trackEvent(
                "post.comment.impression",
                "comment",
                eventValue,
                extraParams
            )
        }
    }


    fun trackCommentStarted() {
        // Reads the current postId, which may have changed since construction.
        trackEvent("post.comment.started", "post", postId)
    }

    fun openDocument(document: StoryDocument) = intent {
        applyEvent(document)
    }

    fun reloadPost(id: Long, userRole: String) = intent {
        // Sets postId before loading, so later likes, comments and Finish use the new id; userRole
        // is not read.
        postId = id
        loadPostDetails(postId)
    }

    fun refreshPostState() = intent {
        reduce { state.copy(postEdited = true) }
    }

    /**
     * Cancels the upload by the loaded post's id, or -1 when none is loaded, but reports the
     * postId field in FinishWithPostDeleted.
     */
    fun cancelUpload() = intent {
        postUploadHelper.cancelUpload(state.postDetails?.id ?: -1L)
        postSideEffect(ViewAction.FinishWithPostDeleted(postId))
    }

    /**
     * Marks the post as uploading again and restarts its upload.
     */
    fun retryUpload() {
        // This view model also observes the bus, so this UPLOADING event comes back through
        // handleCompletion and reaches the view as UpdateUploadProgress.
        EventBus.getInstance().post(UploadProgress(postId, UploadStatus.UPLOADING))
        postUploadHelper.enqueueUpload(postId)
    }

    /**
     * Marks the target groups as sending, awaits the repository, then rebuilds from the current
     * state rather than the earlier snapshot, so changes made meanwhile are kept. A null
     * residentId targets every group.
     */
    fun sendComment(
        message: String,
        residentId: Long?
    ) = intent {
        // optimistic UI
        val sending = state.comments.map { input ->
            if (residentId == null || input.resident?.id == residentId) {
                input.copy(sendInput = input.sendInput?.copy(sending = true))
            } else {
                input
            }
        }
        reduce { state.copy(comments = sending) }

        when (val response = repository.createComment(postId, message, residentId)) {
            is ApiOutcome.Success -> {
                // A message equal to that one fixed string is tracked as "like"; any other text as
                // "text".
                val content =
                    if (message == "\uD83D\uDC4D") "like"
                    else "text"

                trackEvent(
                    "post.comment.sent",
                    "post",
                    postId,
                    EventComment(content, response.data.id)
                )

                // The created comment is appended to each target group, so with a null residentId
                // it lands in every group. The draft is cleared and hasBackground set, since the
                // group now has at least one comment.
                val sent = state.comments.map { input ->
                    if (residentId == null || input.resident?.id == residentId) {
                        input.copy(
                            comments = input.comments.toMutableList().apply { add(response.data) },
                            sendInput = input.sendInput?.copy(
                                hasBackground = true,
                                message = null,
                                sending = false
                            )
                        )
                    } else {
                        input
                    }
                }
                reduce { state.copy(comments = sent) }

                postSideEffect(ViewAction.PulseLike)
            }

            is ApiOutcome.Failure -> {
                // The draft text stays in place after a failure; only the sending flag is reset.
                handleError(response.exception)

                val failed = state.comments.map { input ->
                    if (residentId == null || input.resident?.id == residentId) {
                        input.copy(
                            sendInput = input.sendInput?.copy(sending = false)
                        )
                    } else {
                        input
                    }
                }
                reduce { state.copy(comments = failed) }
            }
        }
    }

    /* -------------------------------------------------------------------------- */
    /* Comment visibility analytics */
    /* -------------------------------------------------------------------------- */

    private val commentTimers =
        HashMap<Long, ImpressionData>()

    /**
     * One Timer thread serves all impression tasks; each task is scheduled once.
     */
    private val impressionTimer = Timer()

    /**
     * Cancelling the Timer drops any pending impression tasks, so none fires after the view model
     * is cleared.
     */
    override fun onCleared() {
        impressionTimer.cancel()
        super.onCleared()
    }

    /**
     * Keeps per-comment state keyed by comment id. For example, visible at 0 ms schedules a task;
     * hidden at 400 ms cancels it; visible again schedules a new one; if it stays visible for 1000
     * ms, the task reports once.
     */
    fun setCommentVisible(visible: Boolean, comment: PostDetailsComment) =
        intent {
            val data =
                commentTimers.getOrPut(comment.id) { ImpressionData(false, false) }

            // Once reported, a comment is never tracked again for this view model's lifetime.
            if (data.eventSent) return@intent

            // A repeated visible call while already visible schedules nothing, so at most one task
            // is pending per comment.
            if (visible && !data.visible) {
                val task = CommentImpressionTask(
                    impressionData = data,
                    comment = comment,
                    syntax = this
                )
                impressionTimer.schedule(task, 1000L)
                data.timer = task
            } else if (!visible && data.timer != null) {
                Log.d(
                    "PostDetailsViewModel",
                    "Comment ${comment.id} lost visibility"
                )
                data.timer?.cancel()
                data.timer = null
            }

            data.visible = visible
        }

    /* -------------------------------------------------------------------------- */
    /* Comment editing */
    /* -------------------------------------------------------------------------- */

    fun editComment(
        commentId: Long,
        message: String
    ) = intent {
        // Only comments already in edit mode show the sending flag, because a null updateInput
        // stays null.
        val sending = state.comments.map { group ->
            val comments = group.comments.map {
                if (it.id == commentId)
                    it.copy(updateInput = it.updateInput?.copy(sending = true))
                else it
            }
            group.copy(comments = comments)
        }
        reduce { state.copy(comments = sending) }

        when (val response = repository.updateComment(commentId, message)) {
            is ApiOutcome.Success -> {
                trackEvent("post.comment.edited", "comment", commentId)

                val edited = state.comments.map { group ->
                    val comments = group.comments.map {
                        if (it.id == commentId)
                            // Stores the trimmed text locally, so "  hi " becomes "hi", and ends
                            // edit mode.
                            it.copy(comment = message.trim(), updateInput = null)
                        else it
                    }
                    group.copy(comments = comments)
                }
                reduce { state.copy(comments = edited) }
            }

            is ApiOutcome.Failure -> {
                handleError(response.exception)

                val failed = state.comments.map { group ->
                    val comments = group.comments.map {
                        if (it.id == commentId)
                            // The edit stays open with its text; only sending is reset so the user
                            // can retry.
                            it.copy(updateInput = it.updateInput?.copy(sending = false))
                        else it
                    }
                    group.copy(comments = comments)
                }
                reduce { state.copy(comments = failed) }
            }
        }
    }

    fun markPostSeen() = intent {
        // Calls approvePost; on success only postEdited changes, and the local status is left as
        // it is.
        when (val response = repository.approvePost(postId)) {
            is ApiOutcome.Success -> reduce { state.copy(postEdited = true) }
            is ApiOutcome.Failure -> handleError(response.exception)
        }
    }

    /**
     * Opens edit mode prefilled with the comment's current text, replacing any edit in progress;
     * startEditingComment does the same and also tracks it.
     */
    fun fetchComment(commentId: Long) =
        intent {
            val updated = state.comments.map { group ->
                val comments = group.comments.map {
                    if (it.id == commentId)
                        it.copy(updateInput = CommentUpdate(commentId, it.comment))
                    else it
                }
                group.copy(comments = comments)
            }
            reduce { state.copy(comments = updated) }
        }

    fun sendReply(
        comment: String,
        residentId: Long?
    ) {
        // Uses blockingIntent so each keystroke's state update finishes before the call returns,
        // keeping text input in order.
        blockingIntent {
            reduce {
                state.copy(comments = state.comments.map { group ->
                    if (residentId == null || group.resident?.id == residentId)
                        group.copy(sendInput = group.sendInput?.copy(message = comment))
                    else group
                })
            }
        }
    }

    fun updateCommentText(
        commentId: Long,
        comment: String
    ) {
        // Only a comment already in edit mode takes the text; otherwise nothing changes.
        blockingIntent {
            reduce {
                state.copy(comments = state.comments.map { group ->
                    val comments = group.comments.map {
                        if (it.id == commentId)
                            it.copy(updateInput = it.updateInput?.copy(message = comment))
                        else it
                    }
                    group.copy(comments = comments)
                })
            }
        }
    }

    fun trackLaunchedEffect() = intent {
    }

    /**
     * No optimistic step: comments change only after the repository succeeds.
     */
    fun deleteComment(
        commentId: Long
    ) = intent {
        when (val response = repository.deleteComment(commentId)) {
            is ApiOutcome.Success -> {
                trackEvent("post.comment.deleted", "comment", commentId)

                // Removes the id from every group. hasBackground is then true only for groups that
                // still have comments.
                val remaining = state.comments.map { group ->
                    val comments = group.comments.filterNot { it.id == commentId }
                    group.copy(
                        comments = comments,
                        sendInput = group.sendInput?.copy(hasBackground = comments.isNotEmpty())
                    )
                }
                reduce { state.copy(comments = remaining) }
            }

            is ApiOutcome.Failure -> handleError(response.exception)
        }
    }

    fun unlikePost() = intent {
        // Runs the reaction decrease only after a successful unlike; a failure leaves counts
        // unchanged.
        when (val response = repository.unlikePost(postId)) {
            is ApiOutcome.Success -> {
                trackEvent(
                    "post.unliked",
                    "post",
                    postId,
                    EventPost("heart")
                )

                reduce(DecreaseReactionCountReducer)
            }

            is ApiOutcome.Failure -> handleError(response.exception)
        }
    }

    fun downloadDocument(document: StoryDocument) =
        intent {
            applyAction(document)
        }

    fun openPostActions() = intent {
        // Non-employees pass their first assigned resident, or null if they have none; employees
        // always pass null.
        val userId =
            if (!state.authenticatedUser.isEmployee())
                state.authenticatedUser.assignedResidents.firstOrNull()?.userId
            else null

        // False when no post is loaded or it has no creator.
        val owner =
            state.postDetails?.let { state.authenticatedUser.getId() == it.createdBy?.id } ?: false

        // Clears postEdited, so a later Finish reports true only if something sets it again, such
        // as a like, a comment, a completed upload or refreshPostState.
        reduce { state.copy(postEdited = false) }

        postSideEffect(
            ViewAction.EditPost(
                postId = postId,
                residentId = userId,
                isUserPost = owner
            )
        )
    }

    /**
     * Any unsaved edit text for this comment is replaced by its stored text.
     */
    fun startEditingComment(commentId: Long) = intent {
        trackEvent("post.comment.edit.started", "comment", commentId)

        val editing = state.comments.map { group ->
            val comments = group.comments.map {
                if (it.id == commentId)
                    it.copy(updateInput = CommentUpdate(commentId, it.comment))
                else it
            }
            group.copy(comments = comments)
        }
        reduce { state.copy(comments = editing) }
    }

    fun setCommentsVisible(commentsId: Long, visible: Boolean) {
        blockingIntent {
            // commentsId is compared with each group's resident id; groups without a resident are
            // never matched.
            val action =
                if (visible) "post.comments.show-pushed"
                else "post.comments.hide-pushed"

            trackEvent(action, "post", postId)

            reduce {
                state.copy(comments = state.comments.map { group ->
                    if (group.resident?.id == commentsId)
                        group.copy(expandedByDefault = visible)
                    else group
                })
            }
        }
    }

    /**
     * Loads the post by the id given. Without STORY_COMMENTS_READ, the comments become an empty
     * list. The reduce leaves postEdited and postNeedsApproval as they were.
     */
    fun loadPostDetails(userId: Long) = intent {
        when (val response = repository.loadPostDetails(userId)) {
            is ApiOutcome.Failure -> handleError(response.exception)

            is ApiOutcome.Success -> {
                val data = response.data
                val details = data.postDetails
                val user = state.authenticatedUser

                val comments =
                    if (user.hasPermission(Permission.STORY_COMMENTS_READ)) {
                        // Comments without a resident are grouped under a null key.
                        val byResident =
                            data.postDetailsComments
                                .groupBy { it.resident }
                                .toMutableMap()

                        // Employees see every tagged resident; other users see only tagged
                        // residents they are assigned to.
                        val residents =
                            if (user.isEmployee())
                                details.taggedResidents
                            else
                                details.taggedResidents.filter {
                                    it.id in user.assignedResidents.map { r -> r.userId }
                                }

                        residents.forEach {
                            // putIfAbsent keeps an existing comment list and only adds empty
                            // groups for tagged residents with no comments.
                            byResident.putIfAbsent(it, emptyList())
                        }

                        // Empty only when there are no comments and no visible tagged residents.
                        // INTERNAL posts then get one group without a resident; a non-employee on
                        // a post with nodes gets a group for their first assigned resident, if
                        // any.
                        if (byResident.isEmpty()) {
                            if (details.type == "INTERNAL") {
                                byResident[null] = emptyList()
                            } else if (details.nodes.isNotEmpty() && !user.isEmployee()) {
                                val node =
                                    user.assignedResidents.firstOrNull()

                                if (node != null) {
                                    byResident[PostDetailsResident(
                                        id = node.userId,
                                        firstName = node.firstName,
                                        lastName = node.lastName,
                                        profileImage = node.profileImage,
                                        isDeleted = node.isDeleted
                                    )] = emptyList()
                                }
                            }
                        }

                        // For example, comments by residents 7 and 3, with residents 3 and 9
                        // visible, give groups 3, 7 and 9 in that order. Since residents.size is
                        // 2, only the empty group 9 starts expanded.
                        byResident.map { (resident, list) ->
                            val sendInput =
                                if (user.hasPermission(Permission.STORY_COMMENTS_CREATE))
                                    CommentSend(
                                        groupId = resident?.id,
                                        authenticatedUser = user,
                                        hasBackground = list.isNotEmpty()
                                    )
                                else null

                            // Comments inside a group are ordered by ascending id; groups are
                            // ordered by resident id, with the null resident at -1 so it comes
                            // first.
                            CommentGroup(
                                resident = resident,
                                comments = list.sortedBy { it.id },
                                sendInput = sendInput,
                                expandedByDefault =
                                    list.isEmpty() || residents.size <= 1
                            )
                        }.sortedBy { it.resident?.id ?: -1 }
                    } else emptyList()

                reduce {
                    state.copy(
                        postDetails = details,
                        comments = comments
                    )
                }

                // The loaded id is reported, along with the screen position from the constructor.
                trackEvent("post.shown", "post", userId, EventPosition(position))
            }
        }
    }

    fun likePost() = intent {
        // Runs the reaction increase only after a successful like; there is no optimistic update.
        when (val response = repository.likePost(postId)) {
            is ApiOutcome.Success -> {
                trackEvent(
                    "post.liked",
                    "post",
                    postId,
                    EventPost("heart")
                )

                reduce(IncreaseReactionCountReducer)
            }

            is ApiOutcome.Failure -> handleError(response.exception)
        }
    }

    /**
     * Checks lingering inputs before finishing.
     */
    fun onBackPressed() = intent {
        // Drafts made only of whitespace do not count. Any non-blank send or edit text triggers
        // ConfirmDiscardDrafts instead of Finish.
        val hasSend =
            state.comments.any {
                it.sendInput?.message?.isNotBlank() == true
            }

        val hasEdit =
            state.comments.flatMap { it.comments }
                .any { it.updateInput?.message?.isNotBlank() == true }

        if (hasSend || hasEdit) {
            postSideEffect(ViewAction.ConfirmDiscardDrafts)
        } else {
            // Carries the current postId, which can differ from the id passed to the constructor
            // after reloadPost or an upload completion.
            postSideEffect(
                ViewAction.Finish(
                    postId,
                    state.postEdited
                )
            )
        }
    }

    /**
     * onCreate loads the post for the constructor's postId.
     */
    override val container =
        container<PostDetailsState, ViewAction>(
            PostDetailsState(repository.getAuthenticatedUser()),
            onCreate = { loadPostDetails(postId) }
        )

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared; the Rx
        // upload stream is adapted with asFlow.
        viewModelScope.launch {
            val uploads = EventBus.getInstance().observeUpload()

            uploads.asFlow().collect(uploadObserver)
        }
    }

    private fun handleUploadProgress(progress: UploadProgress) = intent {
        // Compares with the postId field rather than the loaded post's id, and only COMPLETED
        // triggers a reload.
        if (progress.postId == postId && progress.status == UploadStatus.COMPLETED) {
            loadPostDetails(postId)
        }
    }

    companion object {
        /**
         * Forwards an upload event to the given view model, which reloads the post on completion
         * and passes any other status on as progress.
         */
        private fun onUploadEventStatic(viewModel: PostDetailsViewModel, upload: UploadProgress) {
            viewModel.handleCompletion(upload)
        }
    }

}
