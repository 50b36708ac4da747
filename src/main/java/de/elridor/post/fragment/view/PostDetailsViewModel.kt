package de.elridor.post.fragment.view

import app.comments.CommentGroup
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

class PostDetailsViewModel {

    class ItemKeyComparator : Comparator<CommentGroup> {

        override fun compare(leftHand: CommentGroup, rightHand: CommentGroup): Int {
            // Groups with no resident or no last name sort before named ones, since compareValues
            // puts null first.
            return compareValues(leftHand.resident?.lastName, rightHand.resident?.lastName,)
        }
    }

    class ItemIdComparator : Comparator<PostDetailsComment> {
        override fun compare(leftHand: PostDetailsComment, rightHand: PostDetailsComment): Int {
            // Comments with a null date sort first.
            return compareValues(leftHand.date, rightHand.date,)
        }

    }

    /**
     * Built when the view model is created; as an inner class it forwards each upload event
     * together with its owner.
     */
    private var uploadObserver = this.UploadCollector()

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
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Apply items reducer
     * @property items
     */
    class ApplyItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Replace items reducer
     * @property items
     */
    class ReplaceItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    /**
     * Assign items reducer
     * @property items
     */
    class AssignItemsReducer(private val items: List<CommentGroup>,) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(comments = items)
        }
    }

    class SetItemFlagReducer(
        private val id: Long,
        private val flag: Boolean,
    ) : (SimpleContext<PostDetailsState>) -> PostDetailsState {

        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            // Every group whose resident id matches is updated; groups with no resident never
            // match.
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
         * Sets only postEdited; the rest of the state stays as is.
         */
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            return scope.state.copy(postEdited = true)
        }
    }

    /**
     * Increase reaction count reducer
     */
    object IncreaseReactionCountReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            // With no post loaded, postDetails stays null but postEdited is still set; missing
            // counts start from a default PostCounts before the increase.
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
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            // Unlike the increase, missing counts stay null here instead of starting from a
            // default.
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

            // The stored copy carries the current user id from EventBus, while the approval check
            // reads the state's authenticated user.
            val item = post.copy(currentUserId = EventBus.getInstance().userId)

            // A post without a creator never counts as the user's own, so it can still need
            // approval.
            val requestIsOwn = post.createdBy?.let { it.userId == state.authenticatedUser.userId } ?: false
            // Approval is offered only for a synced PENDING post made by someone else, and only
            // when the user may change story status.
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

    class DecreaseCommentCountReducer(
        private val items: List<CommentGroup>
    ) : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {

            // The comment list is replaced by the caller's list, and the count update takes the
            // authenticated user's id.
            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(
                    counts = scope.state.postDetails?.counts?.decreaseCommentCountCopy(scope.state.authenticatedUser.id)
                ),
                comments = items,
                postEdited = true
            )
        }
    }

    object AcceptRequestReducer : (SimpleContext<PostDetailsState>) -> PostDetailsState {
        override fun invoke(scope: SimpleContext<PostDetailsState>): PostDetailsState {
            // With no post loaded, only postEdited changes.
            return scope.state.copy(
                postDetails = scope.state.postDetails?.copy(status = "ACCEPTED"),
                postEdited = true
            )
        }
    }

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.updateItemText(id: Long, text: String) {
        // Only a comment that already has an edit draft gets the new text; a null updateInput is
        // left null.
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

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.markStatus(id: Long) {
        // Clearing updateInput drops the edit draft of the matching comment.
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

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.filterItems(resident: Long?, text: String) {

        val items = state.comments.map {
            // A null resident writes the text into every group's send draft; groups without a
            // sendInput are left unchanged.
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
        // Downloading is left to the view as a side effect; state is not changed.
        return postSideEffect(ViewAction.DownloadDocument(event,))
    }

    private suspend fun SimpleSyntax<PostDetailsState, ViewAction>.applyEvent(
        event: StoryDocument,
    ) {
        // Opening is also a side effect only; state is not changed.
        return postSideEffect(ViewAction.OpenDocument(event))
    }


}
