/*
 * Wraps the backend API and the local database behind one repository for integration complaints,
 * their reasons, comments, node integrations, types and notifications. Every public method except
 * the last returns a cold Flow that emits Loading first and then exactly one Success or Error. A
 * method does no work until its flow is collected, and collecting it again repeats the request.
 * Thrown exceptions and non-successful HTTP responses both become Error values. The class holds no
 * mutable state of its own: only the api, the database and the preferences given to the
 * constructor.
 */
package app.api2

import app.api.BackendApi
import auth.repository.ApiState
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.AnnotationTimelineEventType
import de.elridor.networking.models.services.ComplaintGround
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUploadModel
import de.elridor.networking.models.services.IntegrationComplaintsResponse
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.MessageRequest
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.networking.models.services.toComplaintGround
import de.elridor.networking.models.services.toIntegrationComplaint
import de.elridor.networking.models.services.toIntegrationType
import de.elridor.networking.models.services.toNodeIntegration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Collectors must treat Loading as transient, because each flow ends after its single Success or
 * Error emission and never emits again.
 */
class IntegrationComplaintRepository(
    private val api: BackendApi,
    private val myoDatabase: MyoDatabase,
    private val preferenceHelper: AppPreferences
) {
    /**
     * A successful response with an empty body emits Success(null) rather than Error, so callers
     * must handle a null complaint.
     */
    fun getIntegrationComplaint(id: Long): Flow<ApiState<IntegrationComplaint?>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryComplaint(id)
            if (response.isSuccessful) {
                val data = response.body()
                val result = if (data != null) data.toIntegrationComplaint() else null
                emit(ApiState.Success(result))
            } else {
                // The HttpException wraps the whole response, so collectors can read the HTTP
                // status code from the error.
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            // This catches network failures and anything thrown while mapping the body, so the
            // flow itself completes normally with an Error.
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Only true is ever emitted as Success; a failed delete arrives as Error, never as
     * Success(false).
     */
    fun deleteComplaint(id: Long): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.deleteLaundryComplaint(id)
            if (response.isSuccessful) {
                emit(ApiState.Success(true))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * If the body or its items are missing, the result is an empty list, so Success never carries
     * null here.
     */
    fun getComplaintGrounds(complaintId: Long): Flow<ApiState<List<ComplaintGround>>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryComplaintReasons(complaintId)
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()?.items?.map { it.toComplaintGround() }.orEmpty()))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Unlike the other list getters, the items are passed on unmapped and may be null when the
     * body or its items are missing.
     */
    fun getFeedbackComments(feedbackId: Long): Flow<ApiState<List<FeedbackComment>?>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryComplaintComments(feedbackId)
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()?.items))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    fun deleteComplaintComment(complaintCommentId: Long): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.deleteLaundryComplaintComment(complaintCommentId)
            if (response.isSuccessful) {
                emit(ApiState.Success(true))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Null filters are forwarded as they are, and sorting is fixed to "id,desc", so page 1 holds
     * the 20 highest ids by default.
     */
    fun getComplaints(
        status: String? = null,
        nodeId: Long? = null,
        locationId: Long? = null,
        page: Int = 1,
        pageSize: Int = 20
    ): Flow<ApiState<IntegrationComplaintsResponse>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryComplaints(
                status,
                nodeId,
                locationId,
                page,
                pageSize,
                listOf("id,desc")
            )
            if (response.isSuccessful) {
                // If a successful response has no body, the assertion throws, and the catch below
                // turns that into an Error.
                emit(ApiState.Success(response.body()!!))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Items are mapped one by one; a missing body or item list yields an empty list instead of an
     * error.
     */
    fun getNodeIntegrations(nodeId: Long): Flow<ApiState<List<NodeIntegration>>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryNodeIntegrations(nodeId)
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()?.items?.map { it.toNodeIntegration() }.orEmpty()))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * The single node id is wrapped in a one-element list for the endpoint, and the status is sent
     * by its enum constant name, or as null when no status is given.
     */
    fun getComplaintsByStatus(
        serviceProviderNodeId: Long,
        status: FeedbackStatus? = null,
        typeId: Long? = null,
        page: Int = 1,
        pageSize: Int = 20
    ): Flow<ApiState<IntegrationComplaintsResponse>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryComplaintsForIntegrations(
                listOf(serviceProviderNodeId),
                status?.name,
                typeId,
                page,
                pageSize,
                listOf("id,desc")
            )
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()!!))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * The status is sent as its enum constant name, and success reports only true, without the
     * updated complaint.
     */
    fun updateComplaintStatus(id: Long, status: FeedbackStatus): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.updateLaundryComplaintStatus(id, status.name)
            if (response.isSuccessful) {
                emit(ApiState.Success(true))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Emits the comment the server returns; a successful response without a body ends as Error
     * through the assertion and the catch.
     */
    fun sendMessage(id: Long, message: String): Flow<ApiState<FeedbackComment>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.addLaundryComplaintComment(id, MessageRequest(message))
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()!!))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Sends the message to the update-comment endpoint under the given id and emits only true on
     * success, not the resulting comment.
     */
    fun sendComplaintMessage(id: Long, message: String): Flow<ApiState<Boolean>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.updateLaundryComplaintComment(id, MessageRequest(message))
            if (response.isSuccessful) {
                emit(ApiState.Success(true))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * A missing DAO falls back to 0, which fails the check below. For example, an insert that
     * returns row id 5 emits Success(5), while a missing DAO gives 0 and emits Error.
     */
    fun saveServiceStory(serviceStory: IntegrationComplaintUploadModel): Flow<ApiState<Long>> = flow {
        emit(ApiState.Loading)
        try {
            val result = myoDatabase.integrationComplaintUploadDao()?.insert(serviceStory) ?: 0L
            if (result > 0) {
                emit(ApiState.Success(result))
            } else {
                emit(ApiState.Error(Exception("Unable to insert service story into local database")))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Reads stored uploads for the provider without any network call. A missing DAO yields Error,
     * but an empty result list yields Success with an empty list.
     */
    fun getLocalComplaints(serviceProviderIntegrationId: Long) = flow {
        emit(ApiState.Loading)
        try {
            val result = myoDatabase.integrationComplaintUploadDao()?.getAllByServiceProvider(serviceProviderIntegrationId)
            if (result != null) {
                // Each mapped complaint is flagged as local before the list is emitted, so
                // collectors can tell stored stories from server complaints.
                emit(ApiState.Success(result.map { it.toIntegrationComplaint() }.apply {
                    forEach { it.isLocalStory = true }
                }))
            } else {
                emit(ApiState.Error(Exception("There is no local complaints with provider integration id: $serviceProviderIntegrationId")))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    fun getLocalServiceStory(localId: Int) = flow {
        emit(ApiState.Loading)
        try {
            // A missing DAO and a missing row both give null, so both produce the same Error
            // message.
            val result = myoDatabase.integrationComplaintUploadDao()?.findByLocalId(localId)
            if (result != null) {
                emit(ApiState.Success(result.toIntegrationComplaint().apply { isLocalStory = true }))
            } else {
                emit(ApiState.Error(Exception("There is no local service story with id: $localId")))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * The emitted body is the same response object with its items replaced in place; a null body
     * still emits Success(null).
     */
    fun getNotifications() = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getNotificationsTimeline()
            if (response.isSuccessful) {
                val body = response.body()
                // Items are filtered down to supported notification event types before the body is emitted.
                body?.items = body?.items?.filter {
                    AnnotationTimelineEventType.SUPPORTED_NOTIFICATIONS.contains(it.eventType)
                }
                emit(ApiState.Success(body))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Emits the raw body of the service providers nodes endpoint, which may be null, with no
     * mapping or filtering.
     */
    fun getFeedbackStatuses() = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getServiceProvidersNodes()
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * A null nodeId is forwarded to the endpoint as is; a missing body or item list gives an empty
     * list.
     */
    fun getIntegrationTypes(nodeId: Long? = null): Flow<ApiState<List<IntegrationType>>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getLaundryTypes(nodeId)
            if (response.isSuccessful) {
                emit(ApiState.Success(response.body()?.items?.map { it.toIntegrationType() }.orEmpty()))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }

    /**
     * Reads the stored flag synchronously from preferences, with no flow and no network call.
     */
    fun isIntegrationEnabled() = preferenceHelper.isServiceProviderEmployee()
}
