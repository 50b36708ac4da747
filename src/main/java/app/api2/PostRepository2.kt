/*
 * Wraps three backend calls as cold flows that emit Loading and then exactly one Success or Error.
 * Nothing runs until a flow is collected, and each collection repeats the request. Network
 * exceptions and non-2xx responses both become Error values, so collectors handle every failure
 * through one state type.
 */
package app.api2

import app.api.BackendApi
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.timeline.PostStore
import de.elridor.networking.models.post.PostReactionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import auth.repository.ApiState

class PostRepository2(
    private val api: BackendApi,
    private val preferenceHelper: AppPreferences,
    private val myoDatabase: MyoDatabase,
    private val homeFeedMapper: PostStore
) {

    /**
     * Success may carry null when a successful response has no body.
     */
    fun loadReactions(postId: Long): Flow<ApiState<List<PostReactionItem>?>> = flow {
        emit(ApiState.Loading)
        val state: ApiState<List<PostReactionItem>?> = try {
            val response = api.getStoryReactions(
                postId,
                0,
                Int.MAX_VALUE,
                emptyList()
            )
            if (response.isSuccessful) {
                // A missing body yields a null list
                val reactions = response.body()?.items
                ApiState.Success(reactions)
            } else {
                // A non-2xx response is wrapped in HttpException, so collectors can read the
                // status code through the same Error path used for thrown exceptions.
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
        // emit sits outside the try, so an exception thrown by the downstream collector is not
        // caught and re-emitted as Error.
        emit(state)
    }

    fun deleteStory(storyId: Long): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        val state: ApiState<Boolean> = try {
            val response = api.deleteStory(storyId)
            if (response.isSuccessful) {
                // Success always carries true. The response body is ignored, so any 2xx status
                // counts as deleted.
                ApiState.Success(true)
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
        emit(state)
    }

    /**
     * Follows the same Loading, then Success or Error sequence as deleteStory, but calls the
     * decline endpoint instead.
     */
    fun declineStory(storyId: Long): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        val state: ApiState<Boolean> = try {
            val response = api.declineStory(storyId)
            if (response.isSuccessful) {
                ApiState.Success(true)
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (e: Exception) {
            ApiState.Error(e)
        }
        emit(state)
    }

}
