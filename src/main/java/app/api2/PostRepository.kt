/*
 * Exposes post actions (approve, like, unlike, and creating, editing and deleting comments) and
 * builds post details from a local database or a remote story source. Most actions pass straight
 * to the remote source and return its outcome unchanged. Loading details checks the database first
 * and goes to the network only on a miss, fetching the post and its comments concurrently. Comment
 * text is trimmed before it is sent.
 */
package app.api2

import app.domain.StoryRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.CreateCommentJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.post.toPostDetails as toPostDetailsFromEntity
import de.elridor.networking.models.services.MessageRequest
import de.elridor.networking.models.toPostDetails
import de.elridor.networking.models.toPostDetailsComment
import app.postdetails.PostDetailsOverview
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PostRepository(
    private val postNetworkDataSource: StoryRepository,
    private val preferenceHelper: AppPreferences,
    private val database: MyoDatabase
) : BaseSessionRepository(preferenceHelper) {

    /**
     * Returns the remote source's outcome as is; the scope adds no handling of its own.
     */
    suspend fun approvePost(id: Long) = coroutineScope {
        postNetworkDataSource.approveStory(id)
    }
    suspend fun deleteComment(id: Long)  = coroutineScope {
        postNetworkDataSource.deleteComment(id)
    }
    suspend fun unlikePost(id: Long)  = coroutineScope {
        postNetworkDataSource.removeHeartReaction(id)
    }

    // 1st check database => if exist => show it
    // 2) If not found -> fetch post and comments from network in parallel
    suspend fun loadPostDetails(postId: Long): ApiOutcome<PostDetailsOverview> = coroutineScope {

        val localPost = database.postDao().getPostWithMedia(postId)
        val localOutcomeDetails = localPost?.toPostDetailsFromEntity(preferenceHelper)

        // A stored post wins outright: no network call is made, and the result has only what the
        // entity mapping yields, with no separate comment list.
        if (localOutcomeDetails != null) {
            return@coroutineScope ApiOutcome.Success(PostDetailsOverview(localOutcomeDetails))
        }

        // Both requests start before either is awaited, so they overlap. An early return below
        // still waits for the comment fetch, because the scope waits for its children.
        val networkPostDeferred = async { postNetworkDataSource.getStoryDetails(postId) }
        val networkCommentsDeferred = async { postNetworkDataSource.fetchComments(postId) }

        val netEvent: ApiOutcome<StoryItemJson> = networkPostDeferred.await()
        // Only a failed post fetch fails the whole load; its exception is passed through.
        if (netEvent is ApiOutcome.Failure) {

            return@coroutineScope ApiOutcome.Failure(netEvent.exception)
        }
        val netPost = (netEvent as ApiOutcome.Success).data
        val postDetails = netPost.toPostDetails(preferenceHelper)
        val commentProcess = networkCommentsDeferred.await()

        // A failed comment fetch is not an error here: the post is still returned, just without
        // comments.
        if (commentProcess is ApiOutcome.Success) {
            val comments = commentProcess.data.items.map { it.toPostDetailsComment() }

            return@coroutineScope ApiOutcome.Success(PostDetailsOverview(postDetails, comments))
        }

        return@coroutineScope ApiOutcome.Success(PostDetailsOverview(postDetails))

    }

    suspend fun likePost(id: Long)  = coroutineScope {
        postNetworkDataSource.addHeartReaction(id)
    }

    suspend fun createComment(postId: Long, text: String, parentId: Long?)  = coroutineScope {
        // The trim drops leading and trailing characters at or below a space, such as tabs and
        // newlines, so "  hi\n" becomes "hi".
        val requestPayload = CreateCommentJson(residentId = parentId, message = text.trim { it <= ' ' })
        when (val createCommentProcess = postNetworkDataSource.postComment(postId, requestPayload)) {
            is ApiOutcome.Success -> {
                // A success is mapped to the details comment model, and a failure keeps the
                // original exception.
                val createdComment = createCommentProcess.data.toPostDetailsComment()
                ApiOutcome.Success(createdComment)
            }
            is ApiOutcome.Failure -> {
                ApiOutcome.Failure(createCommentProcess.exception)
            }
        }
    }
    suspend fun updateComment(commentId: Long, text: String)  = coroutineScope {
        val requestPayload = MessageRequest(message = text.trim { it <= ' ' })
        postNetworkDataSource.updateComment(commentId, requestPayload)
    }
}
