/*
 * Wraps BackendApi calls for stories, comments, heart reactions, newsletters and the node
 * hierarchy, turning each HTTP response into a simple result. Two result styles are used. Some
 * methods catch every exception and return null, false or an empty list. The others return
 * ApiOutcome: Success holds the body or a placeholder Any(), and Failure holds an HttpException
 * built from the response or a caught IOException or HttpException. The class keeps no state of
 * its own beyond the api reference.
 */
package app.domain

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.CommentItemsJson
import de.elridor.networking.models.CommentJson
import de.elridor.networking.models.CreateCommentJson
import de.elridor.networking.models.NewsletterItemJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.post.ReactionType
import de.elridor.networking.models.services.MessageRequest
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import retrofit2.HttpException

class StoryRepository(
    private val api: BackendApi,
) {
    // Any failure, including a thrown exception, counts as false.
    suspend fun approveAllStories(): Boolean = try {
        api.approveAllStories().isSuccessful
    } catch (e: Exception) { false }

    /**
     * All arguments go to getStories unchanged, including null query and id bounds. A non-success
     * status and a thrown exception both give null.
     */
    suspend fun searchStories(page: Int, size: Int, query: String?, fromId: Long?, toId: Long?): StoryItemsJson? = try {
        val r = api.getStories(page, size, query, fromId, toId); if (r.isSuccessful) r.body() else null
    } catch (e: Exception) { null }

    /**
     * Only IOException and HttpException are caught. Any other exception reaches the caller, such
     * as the one from !! when a successful response has no body.
     */
    suspend fun getStoryDetails(id: Long): ApiOutcome<StoryItemJson> = try {
        val r = api.getStory(id); if (r.isSuccessful) ApiOutcome.Success(r.body()!!) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    /**
     * The defaults ask for page 1 with the largest Int size, so a call without arguments requests
     * all pending stories at once.
     */
    suspend fun getStoryPage(page: Int = 1, size: Int = Int.MAX_VALUE): StoryItemsJson? = try {
        val r = api.getPendingStories(page, size); if (r.isSuccessful) r.body() else null
    } catch (e: Exception) { null }

    /**
     * The response body is never read, so Success carries only a new Any() and callers just check
     * which case they got.
     */
    suspend fun approveStory(id: Long): ApiOutcome<Any> = try {
        val r = api.approveStory(id); if (r.isSuccessful) ApiOutcome.Success(Any()) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    suspend fun deleteComment(commentId: Long): ApiOutcome<Any> = try {
        val r = api.deleteStoryComment(commentId); if (r.isSuccessful) ApiOutcome.Success(Any()) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    suspend fun addHeartReaction(storyId: Long): ApiOutcome<Any> = try {
        // The reaction type is always HEART, and removeHeartReaction sends the same type.
        val r = api.addStoryReaction(storyId, ReactionType("HEART")); if (r.isSuccessful) ApiOutcome.Success(Any()) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    suspend fun removeHeartReaction(storyId: Long): ApiOutcome<Any> = try {
        val r = api.removeStoryReaction(storyId, ReactionType("HEART")); if (r.isSuccessful) ApiOutcome.Success(Any()) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    /**
     * As in getStoryDetails, a successful response with no body throws from !! instead of becoming
     * a Failure.
     */
    suspend fun fetchComments(storyId: Long): ApiOutcome<CommentItemsJson> = try {
        val r = api.getStoryComments(storyId); if (r.isSuccessful) ApiOutcome.Success(r.body()!!) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    /**
     * Success carries the CommentJson parsed from the server's reply, not the request body that
     * was sent.
     */
    suspend fun postComment(storyId: Long, body: CreateCommentJson): ApiOutcome<CommentJson> = try {
        val r = api.addStoryComment(storyId, body); if (r.isSuccessful) ApiOutcome.Success(r.body()!!) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    suspend fun updateComment(commentId: Long, body: MessageRequest): ApiOutcome<Any> = try {
        val r = api.updateStoryComment(commentId, body); if (r.isSuccessful) ApiOutcome.Success(Any()) else ApiOutcome.Failure(HttpException(r))
    } catch (e: IOException) { ApiOutcome.Failure(e) } catch (e: HttpException) { ApiOutcome.Failure(e) }

    /**
     * Each date is read as a wall-clock time in the device's default zone and converted to an
     * Instant, and a null date stays null. For example, 10:00 in a UTC+2 zone is sent as 08:00Z. A
     * non-success status, a missing body or any exception gives an empty list.
     */
    suspend fun getNewsletterItems(fromDate: LocalDateTime?, toDate: LocalDateTime?): List<NewsletterItemJson> {
        return try {
            val from = fromDate?.atZone(ZoneId.systemDefault())?.toInstant()
            val to = toDate?.atZone(ZoneId.systemDefault())?.toInstant()
            val r = api.getNewsletters(from = from, to = to)
            if (r.isSuccessful) r.body()?.items ?: emptyList() else emptyList()
        } catch (e: Exception) { emptyList() }
    }

    /**
     * This method follows the same null-on-any-failure pattern as searchStories.
     */
    suspend fun getNodesHierarchy(): NodesHierarchyJson? = try {
        val r = api.getNodesHierarchy()
        if (r.isSuccessful) r.body() else null
    } catch (e: Exception) { null }
}
