package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.comments.InputText
import de.elridor.events.model.EventComment
import de.elridor.networking.models.post.PostCounts
import app.domain.PostFeedState
import newsletter.model.FeedItem
import app.filter2.FilterNodeItem
import app.model.PostOverview
import org.orbitmvi.orbit.syntax.simple.reduce

class PostFeedViewModel {

    private class SetErrorReducer constructor(val theError: FilterNodeItem) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(selectedNodeFilter = theError)
    }

    private class SetTitleReducer constructor(val theTitle: String) : (SimpleContext<PostFeedState>) -> PostFeedState {
        override fun invoke(reduceScope: SimpleContext<PostFeedState>): PostFeedState = reduceScope.state.copy(selectedUserTypeFilter = theTitle)
    }

    private object ClearFlagsReducer : (SimpleContext<PostFeedState>) -> PostFeedState {
        /**
         * Setting items to null makes SubmitCommentAction leave items null.
         */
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

    class SubmitCommentAction(
        val theComment: String,
        val viewModel: PostFeedViewModel,
        val thePostId: Long,
        val commentId: Long?
    ) {
        suspend fun runSuspend(theScope: org.orbitmvi.orbit.syntax.simple.SimpleSyntax<PostFeedState, HomeFeedAction>) {
            // Strips leading and trailing control characters and spaces
            val theComment = theComment.trim { it <= ' ' }
            // A comment of only spaces or control characters returns before any state change or
            // request.
            if (theComment.isBlank()) return
            // Shows the comment as being sent, on the post or on the tagged resident
            theScope.reduce {
                // With null items the state stays null and only the request runs.
                state.copy(items = state.items?.map { feedItem ->
                    if (feedItem.id == thePostId && feedItem is PostOverview) {
                        val sendingInput = InputText(theComment, true)
                        // A non-null commentId targets the tagged resident whose userId matches
                        // it, so the input shown as sending is on that resident, not on the post.
                        if (commentId != null) feedItem.copy(
                            taggedResidents = feedItem.taggedResidents.map { resident ->
                                if (resident.userId == commentId) resident.copy(sendCommentItem = sendingInput)
                                else resident
                            },
                        ) else feedItem.copy(sendCommentItem = sendingInput)
                    }
                    else feedItem
                })
            }
            val comment = viewModel.repository.createComment(
                postId = thePostId,
                message = theComment,
                residentId = commentId,
            )
            // The event is sent only for a created comment; a lone "👍" is reported as a like, any
            // other text as text.
            if (comment != null) {
                viewModel.sendSideEffect(
                    HomeFeedAction.SendEvent(
                        "post.comment.sent",
                        "post",
                        thePostId,
                        EventComment(if (theComment == "👍") "like" else "text", comment.commentId)
                    )
                )
            }
            // On success the input is cleared and the comment appended, otherwise the text stays in the input
            val updatedItems = theScope.state.items?.map { feedItem ->
                if (feedItem.id == thePostId && feedItem is PostOverview) {
                    val clearedInput = InputText()
                    val unsentInput = InputText(theComment, false)
                    // The total rises by one only on success, e.g. 4 becomes 5. If counts or
                    // commentCounts is null, commentCounts stays null.
                    val counts = PostCounts(
                        commentCounts = feedItem.counts?.commentCounts?.copy(
                            total = feedItem.counts.commentCounts.total + (if (comment != null) 1 else 0)
                        ),
                        reactionCounts = feedItem.counts?.reactionCounts,
                    )
                    if (commentId != null) feedItem.copy(
                        counts = counts,
                        taggedResidents = feedItem.taggedResidents.map { resident ->
                            if (resident.userId == commentId) {
                                if (comment != null) resident.copy(
                                    sendCommentItem = clearedInput,
                                    comments = resident.comments.toMutableList() + comment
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
            // updatedItems is built from b(), read after createComment returns, so item changes
            // made while the request ran are kept.
            theScope.reduce {
                state.copy(items = updatedItems)
            }
            // The count animation plays on success; otherwise the error effect is sent and the
            // text stays in the input.
            if (comment != null) {
                viewModel.sendSideEffect(HomeFeedAction.ShowCommentCountAnimation(thePostId))
            } else {
                viewModel.sendSideEffect(HomeFeedAction.ShowCommentError())
            }
        }
    }

    private class MatchIdPredicate constructor(val id: Long) : (FeedItem) -> Boolean {
        override fun invoke(theItem: FeedItem): Boolean = theItem.id == id
    }

    class CommentDateComparator() : Comparator<FeedItem> {
        /**
         * Arguments are swapped so newer createdOn sorts first; compareValues ranks null lowest,
         * so items without a date go last.
         */
        override fun compare(o1: FeedItem, o2: FeedItem): Int = compareValues(o2.createdOn, o1.createdOn)
    }
}
