package de.elridor.post.fragment.view

import app.resources.BaseViewModel
import app.comments.CommentGroup
import de.elridor.events.model.EventPosition
import de.elridor.networking.models.post.PostCounts
import app.feed.ImpressionData
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.postdetails.PostDetailsComment
import app.state.PostDetailsState
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import java.util.TimerTask

class PostDetailsViewModel : BaseViewModel<PostDetailsState, PostDetailsState, ViewAction>() {

    fun openProfile(userId: Long, type: String) = intent {
        postSideEffect(ViewAction.OpenProfile(userId, type))
    }

    fun declinePost() = intent {
        reduce {
            state.copy(postDetails = state.postDetails?.copy(status = "DECLINED"))
        }
    }

    fun openVideoPlayer() = intent {
        // This throws if details are missing or there is no media.
        val url = state.postDetails!!.content.media.first().full.url
        postSideEffect(ViewAction.OpenVideoPlayer(url))
    }

    fun insertComment(comments: List<CommentGroup>, pending: Boolean, failed: Boolean) = intent {
        when {
            pending -> reduce { state.copy(comments = comments) }
            // The comment count rises only on success. Pending and failed states just replace the
            // list. A missing counts object starts from PostCounts().
            !failed -> reduce {
                state.copy(
                    postDetails = state.postDetails?.copy(
                        counts = (state.postDetails?.counts ?: PostCounts())
                            .increaseCommentCountCopy(state.params.commentIncrement)
                    ),
                    comments = comments,
                    postUpdated = true
                )
            }
            else -> reduce { state.copy(comments = comments) }
        }
    }

    private fun trackEvent(eventName: String, eventValueName: String, eventValue: Long, extraParams: Any?) = intent {
        postSideEffect(ViewAction.SendEvent(eventName, eventValueName, eventValue, extraParams))
    }

    fun toggleCommentLike(comments: List<CommentGroup>, pending: Boolean, failed: Boolean) = intent {
        when {
            pending -> reduce { state.copy(comments = comments) }
            !failed -> reduce { state.copy(comments = comments) }
            else -> reduce { state.copy(comments = comments) }
        }
    }

    private fun handleCompletion(upload: UploadProgress) = intent {
        when (upload.status) {
            UploadStatus.COMPLETED -> {
                val postDetails = state.postDetails
                // Only an upload for the post being shown triggers a reload. Other statuses are
                // forwarded as progress.
                if (postDetails != null && upload.postId == postDetails.id) {
                    // A null data falls back to the upload's post id. A non-null value that is not
                    // a Long makes the cast throw.
                    postId = upload.data as Long? ?: upload.postId
                    loadPostDetails(postId)
                    reduce { state.copy(postUpdated = true) }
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
        override fun run() {
            // Cancelling first stops the timer from running this task again, so each impression is
            // reported at most once.
            cancel()
            impressionData.eventSent = true
            val eventValue = comment.id

            val allComments = syntax.state.comments.flatMap { it.comments }
            // The position indexes all groups' comments flattened in order, so with groups of 2
            // and 3 comments the second comment of the second group is 3. If the comment is no
            // longer loaded, the position is -1.
            val extraParams = EventPosition(allComments.indexOfFirst { c -> c.id == comment.id })

            trackEvent(
                "post.comment.impression",
                "comment",
                eventValue,
                extraParams
            )
        }
    }
}
