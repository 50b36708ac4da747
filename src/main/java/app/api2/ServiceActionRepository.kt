/*
 * Wraps backend calls for generic service actions, their comments and the notification timeline
 * into ApiState results, plus a local upload queue and a read of integrations from preferences.
 * Every suspend method except queueActionUpload calls one api method and maps the outcome the same
 * way. A successful response becomes ApiState.Success, carrying the body, or true for the Boolean
 * methods. A non-successful status becomes ApiState.Error wrapping an HttpException built from
 * that response. Any exception thrown on the way is caught and returned as ApiState.Error, so
 * callers get a result instead of an exception.
 */
package app.api2

import app.api.BackendApi
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.AnnotationTimelineEventType
import de.elridor.networking.models.CommentJson
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.genericservice.GenericActionCommentRequest
import de.elridor.networking.models.genericservice.GenericActionUploadModel
import de.elridor.networking.models.genericservice.GenericServiceActionRequest
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse
import de.elridor.networking.models.services.toServiceProviderIntegration
import auth.repository.ApiState
import retrofit2.HttpException

class ServiceActionRepository(
   private val api: BackendApi,
   private val myoDatabase: MyoDatabase,
   private val preferenceHelper: AppPreferences
) {




    /**
     * Success only ever carries true. A non-2xx status keeps the response inside the
     * HttpException, while network or parsing failures reach the catch instead.
     */
    suspend fun deleteAction(id: Long): ApiState<Boolean> = try {
        val response = api.deleteGenericServiceAction(id)
        if (response.isSuccessful) ApiState.Success(true)
        else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    suspend fun deleteActionComment(id: Long): ApiState<Boolean> = try {
        val response = api.deleteGenericServiceActionComment(id)
        if (response.isSuccessful) ApiState.Success(true)
        else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }
    /**
     * The result type is inferred. Success can hold null, because Retrofit's body() is nullable,
     * for example on an empty reply.
     */
    suspend fun fetchActionId(id: Long) = try {
        val response = api.getGenericServiceAction(id)
        if (response.isSuccessful) ApiState.Success(response.body())
        else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    suspend fun getActionComments(id: Long): ApiState<List<CommentJson>> = try {
        val response = api.getGenericActionComments(id)
        if (response.isSuccessful) {
            // A null body or null items list yields an empty list, not an error. The comparator
            // puts the newest createdOn first, so comments created at 10 and 20 come out as 20,
            // then 10.
            val body = response.body()?.items
                ?.sortedWith(CommentCreatedOnComparator())
                ?: emptyList()
            ApiState.Success(body)
        } else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    suspend fun fetchServiceStories(
                              type: List<Long> = emptyList(),
                              nodeId: Long? = null) = try {
        // All actions come back in one request: page 0 with Int.MAX_VALUE as the page size, and no
        // sort keys. type holds the integration ids, nodeId the location. Null filters are passed through
        // as null.
        val response = api.getGenericServiceActions(
            page = 0,
            size = Int.MAX_VALUE,
            sort = emptyList(),
            serviceProviderIntegrationIds = type,
            nodeId = nodeId
        )
        if (response.isSuccessful) ApiState.Success(response.body())
        else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    suspend fun getNotifications(): ApiState<NotificationCollectionTimelineJson?> = try {
        val response = api.getNotificationsTimeline()
        if (response.isSuccessful) {
            // Items are filtered down to supported notification event types before the body is returned.
            response.body()?.apply {
                // The items field of the body is replaced in place, so events whose eventType is
                // outside SUPPORTED_NOTIFICATIONS are dropped, and a null items list stays null.
                // Because let runs on a null body too, Success may wrap null.
                items = items?.filter { AnnotationTimelineEventType.SUPPORTED_NOTIFICATIONS.contains(it.eventType) }
            }.let { ApiState.Success(it)  }
        }
        else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    /**
     * No network call is made here: integrations come from stored preferences, and a missing
     * response or provider list gives an empty list.
     */
    fun getServiceProviderIntegrations(): List<ServiceProviderIntegration> {
        val response: ServiceProviderIntegrationsResponse? = preferenceHelper.getServiceProviderIntegrations()
        return response?.serviceProviders?.map { it.toServiceProviderIntegration() } ?: emptyList()
    }

    //GENERIC ACTIONS
    suspend fun addActionComment(id: Long, comment: GenericActionCommentRequest) = try {
        // The comment is passed first and the action id second, the reverse of this method's own
        // parameter order.
        val response = api.addGenericActionComment(comment, id)
        if (response.isSuccessful) {
            ApiState.Success(response.body())
        } else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }


    /**
     * Only inserts into the local database; Success carries the row id the DAO returns, and no
     * request is sent here.
     */
    suspend fun queueActionUpload(model: GenericActionUploadModel): ApiState<Long> = try {
        val rowId = myoDatabase.genericActionDao().insert(model)
        ApiState.Success(rowId)
    } catch (e: Exception) {
        ApiState.Error(e)
    }


    suspend fun createServiceAction(model: GenericActionUploadModel, id: Long) = try {
        val sp = model.serviceProviderId
        val res = model.residentId
       val desc = model.description
        // Only the integration id, resident id, description and media external ids are copied into
        // the request. A null media list stays null rather than becoming empty.
        val body = GenericServiceActionRequest(
            serviceProviderIntegrationId = sp,
            residentId = res,
            description = desc,
            mediaExternalIds = model.media?.map { it.externalId })
        val response = api.updateGenericServiceAction(body, id)
        if (response.isSuccessful) {
            ApiState.Success(response.body())
        } else ApiState.Error(HttpException(response))
    } catch (e: Exception) {
        ApiState.Error(e)
    }

    suspend fun deleteActionComment(id: Long, comment: GenericActionCommentRequest): ApiState<Boolean> =
        try {
            val response = api.updateGenericActionComment(comment, id)
            if (response.isSuccessful) {
                ApiState.Success(true)
            } else ApiState.Error(HttpException(response))
        } catch (e: Exception) {
            ApiState.Error(e)
        }
}
