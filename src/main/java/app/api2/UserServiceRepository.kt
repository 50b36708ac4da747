/*
 * Wraps backend calls for nodes, residents, relative invites and resident deletion into ApiState
 * results, and builds a complaint user from the stored profile. Suspend methods return one
 * ApiState, while flow methods emit Loading and then exactly one Success or Error. A
 * non-successful HTTP response becomes an HttpException inside Error, and any thrown exception is
 * caught and wrapped the same way, so callers get states instead of exceptions. The same
 * preferences object goes to the base session repository and is also read directly here.
 */
package app.api2

import app.api.BackendApi
import app.feed2.MediaUploadScheduler
import auth.repository.ApiState
import auth.repository.BaseSessionRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.services.IntegrationComplaintUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class UserServiceRepository(
    private val api: BackendApi,
    private val prefsHelper: AppPreferences,
    private val myoDatabase: MyoDatabase,
    private val uploadPostWorkerHelper: MediaUploadScheduler,
) : BaseSessionRepository(prefsHelper) {

    /**
     * Whatever the name says, this returns the service-providers node tree; Success may carry a
     * null body.
     */
    suspend fun fetchUserProfile(): ApiState<NodesHierarchyJson?> {
        return try {
            val response = api.getServiceProvidersNodes()

            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(
                    HttpException(
                        response
                    )
                )
            }
        } catch (exception: Exception) {
            ApiState.Error(exception)
        }
    }


    suspend fun fetchPosts(userId: Long): ApiState<ResidentListJson?> {
        return try {
            // Page 1 with Int.MAX_VALUE as the size asks for every resident of the user in a
            // single response instead of paging.
            val response = api.getResidents(1, Int.MAX_VALUE, listOf(), userId)

            if (response.isSuccessful) {
                ApiState.Success(response.body())
            } else {
                ApiState.Error(
                    HttpException(response)
                )
            }
        } catch (exception: Exception) {
            ApiState.Error(exception)
        }
    }

    /**
     * A null nodeId is passed on unchanged, and because the flow is cold each collection repeats
     * the request and emits Loading again.
     */
    fun observeNodes(nodeId: Long? = null): Flow<ApiState<NodesHierarchyJson?>> = flow {
        emit(ApiState.Loading)

        try {

            val response = api.getNodesHierarchy(nodeId)

            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()))
            } else {
                emit(
                    ApiState.Error(
                        HttpException(response)
                    )
                )
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    fun inviteRelative(relativeJson: InviteRelativeJson):Flow<ApiState<UserProfileJson>> =flow{
        emit(ApiState.Loading)
        try {

            val response=   api.inviteRelative(relativeJson)
            if (response.isSuccessful){
                // A successful response with no body makes this assertion throw, and the catch
                // below turns that into an Error.
                emit(ApiState.Success(response.body()!!))
            }else{
                emit(ApiState.Error(
                    HttpException(response)
                ))
            }
        }catch (er:Exception){
            emit(ApiState.Error(er))
        }

    }

    /**
     * Calls the resident delete endpoint with the isDeleted flag and reports success only as true,
     * ignoring the response body.
     */
    fun observeStatus(residentId: Long, isDeleted: Boolean): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.deleteResident(residentId, isDeleted)

            if (response.isSuccessful) {
                emit(ApiState.Success(true))
            } else {
                emit(
                    ApiState.Error(
                        HttpException(response)
                    )
                )
            }

        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Missing profile fields become empty strings and the id becomes -1, so a user is built even
     * with no stored profile, with a null image.
     */
    fun buildComplaintUser(): IntegrationComplaintUser {
        val profile = prefsHelper.getUserProfile()
        return IntegrationComplaintUser(
            profile?.email.orEmpty(),
            profile?.firstName.orEmpty(),
            profile?.id ?: -1L,
            false,
            profile?.lastName.orEmpty(),
            profile?.type.orEmpty(),
            profile?.profileImage?.toIntegrationComplaintUserImage(),
        )
    }
}
