/*
 * Uploads one locally stored integration complaint as background work, then stores the server's
 * result. doWork loads the complaint by its local id into the complaintUploadModel field. In
 * create mode, each media entry is first registered with the backend and then sent by tus through
 * uploadMediaFile. After that, a create or edit request is sent and its result is saved back to
 * the database. Media must be handled before the create request, because uploadMediaItem writes
 * each media externalId into the shared model and buildCreateSingle reads those ids. The
 * tokenRefreshed flag is shared across uploadMediaFile's recursive retries, so there is at most
 * one token refresh per run.
 */
package de.elridor.networking.upload.worker

import android.content.Context
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.BackendApi
import app.api.MobileApiService
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
import de.elridor.networking.models.post.CreateMediaRequestUploadModel
import de.elridor.networking.models.services.IntegrationComplaintEditRequest
import de.elridor.networking.models.services.IntegrationComplaintMediaRequest
import de.elridor.networking.models.services.IntegrationComplaintMediaResponse
import de.elridor.networking.models.services.IntegrationComplaintRequest
import de.elridor.networking.models.services.IntegrationComplaintResponse
import de.elridor.networking.models.services.IntegrationComplaintUploadModel
import de.elridor.networking.upload.exception.UploadJobException
import app.util.ServerUrls
import analytics.AnalyticsEventSender
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.tus.java.client.ProtocolException
import java.io.File
import java.net.URL
import java.net.UnknownHostException
import io.tus.android.client.TusAndroidUpload
import io.tus.android.client.TusPreferencesURLStore
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor

/**
 * The constructor takes extra dependencies beyond Context and WorkerParameters, so WorkManager's
 * default reflective factory cannot build this worker; it has to be created by a factory that
 * supplies them.
 */
class UploadIntegrationComplaintWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val tusURLStore: TusPreferencesURLStore,
    private val reAuthenticateAPI: MobileApiService,
    private val myoDatabase: MyoDatabase,
    private val api: BackendApi,
    private val events: AnalyticsEventSender
) :
    Worker(context, workerParameters) {

    /**
     * Set by doWork before any media upload. uploadMediaItem updates its media entries by index,
     * and buildCreateSingle later reads them.
     */
    private var complaintUploadModel: IntegrationComplaintUploadModel? = null

    /**
     * Whether the tokens were already refreshed after a 401 during this run.
     */
    private var tokenRefreshed = false

    /**
     * The DAO getter is nullable, so when it returns null the write is skipped without error.
     */
    private fun saveComplaintLocally(model: IntegrationComplaintUploadModel) {
        myoDatabase.integrationComplaintUploadDao()?.insertOrUpdate(model)
    }

    /**
     * Sends one file by tus. A 401 leads to one token refresh and a recursive retry; other
     * protocol errors are rethrown to doWork.
     */
    private fun uploadMediaFile(
        serviceStoryMediaResponse: IntegrationComplaintMediaResponse?,
        path: String
    ) {
        val client = TusClient()
        client.uploadCreationURL = URL(
            ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())
                    + "/api/v3/media/tus/upload"
        )
        // The token is read from preferences on each call, so the recursive retry after a refresh
        // sends the newly saved credentials. A null media response yields an empty external id
        // header.
        client.headers = mapOf(
            "Authorization" to (preferenceHelper.getTokenType() + " "
                    + preferenceHelper.getAccessToken()),
            "Media-External-Id" to (serviceStoryMediaResponse?.full?.externalId ?: "")
        )
        // The URL store keys uploads by fingerprint, which lets a later call for the same file
        // continue an interrupted upload.
        client.enableResuming(tusURLStore)
        val file = File(path)
        val uri = FileProvider.getUriForFile(
            applicationContext,
            applicationContext.packageName + ".provider",
            file
        )
        val upload = TusAndroidUpload(uri, applicationContext)
        // The fingerprint joins the uri, the byte size and the media id. A 2048-byte file for
        // media id 7 gives "<uri>-2048-7", so the same file attached to another media entry gets
        // its own resume record.
        upload.fingerprint = String.format(
            "%s-%d-%d",
            uri.toString(),
            upload.size,
            serviceStoryMediaResponse?.full?.id ?: ""
        )
        val uploader: TusExecutor = object : TusExecutor() {
            // uploadChunk returns -1 once every byte is sent; the loop then finishes the upload
            // and returns. If the worker is stopped first, the loop exits and UploadJobException
            // is thrown.
            override fun makeAttempt() {
                val uploader = client.createUpload(upload)
                uploader.setChunkSize(CreateMediaRequestUploadModel().CHUNK_SIZE_BYTES.toInt())
                while (!isStopped) {
                    val uploadedBytes = uploader.uploadChunk()
                    if (uploadedBytes > -1) continue
                    uploader.finish()
                    return
                }
                throw UploadJobException()
            }
        }
        try {
            uploader.makeAttempts()
        } catch (e: ProtocolException) {
            // The refresh happens only on the first 401 of this worker run, because tokenRefreshed
            // stays true for later calls.
            if (e.causingConnection.responseCode == 401 && !tokenRefreshed) {
                tokenRefreshed = true
                // Token expired, need to refresh
                val authJwtTokenRefreshRequest = AuthJwtTokenRefreshRequest(
                    preferenceHelper.getAccessToken() ?: "", preferenceHelper.refreshToken ?: ""
                )
                val failedRequest =
                    reAuthenticateAPI.refreshToken(authJwtTokenRefreshRequest).execute()
                // The new credentials are saved before the recursive retry, so the next attempt
                // uses them. That attempt has the same fingerprint and can resume from the stored
                // upload URL. A further 401 after that refresh is rethrown.
                if (failedRequest.isSuccessful) {
                    // Store new Credentials
                    preferenceHelper.saveServiceCredentials(
                        failedRequest.body()?.accessToken ?: "",
                        failedRequest.body()?.refreshToken, failedRequest.body()?.tokenType ?: ""
                    )
                    // Retry to upload the file again
                    uploadMediaFile(serviceStoryMediaResponse, path)
                } else {
                    // No need to retry as trying to re-generate the token also failed
                    throw e
                }
            } else {
                // Errors that are not 401, and a 401 after a refresh, go up to doWork's catch
                // block, which asks for a retry.
                throw e
            }
        } finally {
            // This runs after any recursive retry too. Each call closes only the stream of its own
            // upload object.
            upload.inputStream?.close()
        }
    }

    /**
     * Returns failure when no user token exists or the complaint cannot be loaded. Any exception
     * leads to retry, and success is returned only after the complaint request succeeds.
     */
    override fun doWork(): Result {
        // Since user is not available we don't need to upload the story
        if (preferenceHelper.hasAccessToken().not()) {
            FirebaseCrashlytics.getInstance()
                .log("Canceling file upload work, user not available!")
            return Result.failure()
        }
        // When the key is missing, -1 is passed to the database lookup.
        val complaintDataKey = inputData.getInt(
            "SERVICE_STORY_WORKER_DATA_KEY",
            -1
        )
        // load story from local db
        complaintUploadModel = loadComplaintFromDb(complaintDataKey) ?: return Result.failure()
        try {
            // This stays retry until the complaint request succeeds.
            var resultWork = Result.retry()
            // Create/Edit complaint
            if (complaintUploadModel?.isEditMode != true)
                // Media is uploaded only when creating. In edit mode the externalIds already
                // stored on the model are sent unchanged.
                complaintUploadModel?.media?.forEachIndexed { index, storyMediaPartialModel ->
                    // This is a blocking call.
                    Log.i("UploadServiceWorker", "uploadFiles(): Uploading file: $storyMediaPartialModel")
                    val mediaName =
                        storyMediaPartialModel.name ?: File(storyMediaPartialModel.url).name
                    // The content type is fixed as IMAGE and the size is sent as 0, whatever the
                    // file is.
                    val integrationComplaintMedia = IntegrationComplaintMediaRequest(
                        contentType = "IMAGE",
                        sizeInBytes = 0,
                        metadata = null,
                        originalFileName = mediaName
                    )
                    // uploadMediaItem runs first: it registers the media and records its
                    // externalId at this index. Its response then drives the tus upload of the
                    // local file.
                    uploadMediaFile(
                        uploadMediaItem(
                            integrationComplaintMedia,
                            index
                        ),
                        storyMediaPartialModel.url
                    )
                }
            complaintUploadModel?.also { complaintUploadModel ->
                val request = if (complaintUploadModel.isEditMode != true) {
                    buildCreateSingle(complaintUploadModel)
                } else {
                    buildEditSingle(complaintUploadModel)
                }
                // blockingGet rethrows a request error, so control then goes to the catch block,
                // which returns retry.
                request
                    .doOnError {
                        resultWork = Result.retry()
                    }
                    .doOnSuccess { response ->
                        events.trackEntityEvent(
                            eventName = "services.integration.submit-feedback-pushed",
                            entityName = "case",
                            entityId = response.id
                        )
                        // Only a newly created complaint takes over the server id
                        if (complaintUploadModel.isEditMode != true) {
                            // Storing the server id lets a later edit of this complaint pass the
                            // non-null id check in buildEditSingle.
                            complaintUploadModel.id = response.id
                            complaintUploadModel.isUploaded = true
                        }
                        saveComplaintLocally(complaintUploadModel)
                        resultWork = Result.success()
                    }.blockingGet()
            }
            return resultWork

        } catch (exception: Exception) {
            Log.e(
                "UploadServiceWorker",
                "Integration complaint failed to upload: $complaintUploadModel",
                exception
            )
            // Only UnknownHostException is kept out of Crashlytics; every exception reaching this
            // block still leads to a retry.
            val failureType =
                if (exception is UnknownHostException) "NETWORK_CONNECTION_ISSUE" else "UNKNOWN"
            if (failureType != "NETWORK_CONNECTION_ISSUE") {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            return Result.retry()
        }
    }

    /**
     * mediaExternalIds holds an empty string for any media whose registration returned no body.
     */
    private fun buildCreateSingle(complaint: IntegrationComplaintUploadModel): Single<IntegrationComplaintResponse> {
        val body = IntegrationComplaintRequest(
            laundryTypeIds = complaint.laundryTypes.map { it.id },
            complaintReasonIds = complaint.complaintReasons.map { it.id },
            description = complaint.description,
            mediaExternalIds = complaint.media.map { it.externalId }
        )
        return api.createLaundryComplaint(body, complaint.serviceProviderIntegrationId)
    }

    private fun buildEditSingle(complaint: IntegrationComplaintUploadModel): Single<IntegrationComplaintResponse> {
        val body = IntegrationComplaintEditRequest(
            laundryTypeIds = complaint.laundryTypes.map { it.id },
            complaintReasonIds = complaint.complaintReasons.map { it.id },
            description = complaint.description,
            mediaExternalIds = complaint.media.map { it.externalId },
            serviceProviderIntegrationId = complaint.serviceProviderIntegrationId
        )
        // An edit needs a stored server id. If it is null, the resulting exception is caught in
        // doWork and the work is retried.
        return api.updateLaundryComplaint(body, complaint.id!!)
    }

    private fun uploadMediaItem(
        integrationComplaintMedia: IntegrationComplaintMediaRequest, index: Int
    ): IntegrationComplaintMediaResponse? {
        // The call runs synchronously. A non-success response has a null body, which leaves an
        // empty externalId and a null return, so uploadMediaFile then sends an empty external id
        // header.
        val response = api.uploadLaundryComplaintMedia(integrationComplaintMedia)
            .execute()
            .body()
        complaintUploadModel?.media?.get(index)?.externalId =
            response?.full?.externalId ?: ""
        return response
    }

    /**
     * storyId is the complaint's local database id, not its server id.
     */
    private fun loadComplaintFromDb(storyId: Int): IntegrationComplaintUploadModel? {
        return myoDatabase.integrationComplaintUploadDao()?.getByLocalId(storyId)
    }

    companion object
}
