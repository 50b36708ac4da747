package de.elridor.networking.upload.worker

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.BackendApi
import app.api.MobileApiService
import app.feed2.GenericUploadBus
import app.util.ServerUrls
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
import de.elridor.networking.models.genericservice.GenericActionUploadModel
import de.elridor.networking.models.genericservice.GenericServiceActionRequest
import de.elridor.networking.models.genericservice.GenericServiceActionResponse
import de.elridor.networking.models.post.CreateMediaRequestUploadModel
import de.elridor.networking.models.post.MetadataRequestUploadModel
import de.elridor.networking.models.post.VideoRequestUploadModel
import de.elridor.networking.models.services.IntegrationComplaintMediaRequest
import de.elridor.networking.models.services.IntegrationComplaintMediaResponse
import de.elridor.networking.upload.exception.UploadJobException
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
 * Worker for upload action related data and media files.
 *
 * @property context The [Context] in which this worker is running.
 * @property workerParameters The [WorkerParameters] containing information about the work.
 * @property preferenceHelper The [AppPreferences] that stores the user's preferences.
 * @property tusURLStore The [TusUrlStore] that stores the tus URLs.
 * @property reAuthenticateAPI The [MobileApiService] used to re-authenticate the user if needed.
 * @property myoDatabase The [MyoDatabase] used to store the generic actions.
 * @property api The [BackendApi] used to interact with the backend.
 * @property genericUploadBus The [GenericUploadBus] that is notified once an action has been uploaded.
 * @property uploadModel the [GenericActionUploadModel] to upload.
 */
class UploadGenericActionWorker constructor(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val tusURLStore: TusPreferencesURLStore,
    private val reAuthenticateAPI: MobileApiService,
    private val myoDatabase: MyoDatabase,
    private val api: BackendApi,
    private val genericUploadBus: GenericUploadBus
) : CoroutineWorker(context, workerParameters) {

    /**
     * model to upload.
     */
    private var uploadModel: GenericActionUploadModel? = null

    /**
     * Whether the tokens were already refreshed after a 401 during this run.
     */
    private var tokenRefreshed = false

    /**
     * Uploads the [IntegrationComplaintMediaRequest] and updates the [GenericActionUploadModel] with actual external id.
     * @param integrationComplaintMedia The [IntegrationComplaintMediaRequest] to upload.
     * @param mediaIndex The index of the media item in the [GenericActionUploadModel] to update.
     * @return The [IntegrationComplaintMediaResponse].
     */
    private fun uploadMediaItem(integrationComplaintMedia: IntegrationComplaintMediaRequest, mediaIndex: Int): IntegrationComplaintMediaResponse? {
        val mediaItem = api.uploadLaundryComplaintMedia(integrationComplaintMedia).execute().body()

        // update the external id to access the uploaded file.
        uploadModel?.media?.get(mediaIndex)?.externalId = mediaItem?.full?.externalId ?: ""

        return mediaItem
    }

    /**
     * Loads the generic action upload model from the database.
     * @param id The database id of the model to load.
     * @return The loaded [GenericActionUploadModel].
     */
    private fun loadModel(id: Int): GenericActionUploadModel? {
        return myoDatabase.genericActionDao().getByLocalId(id)
    }

    /**
     * Saves the generic action to the database.
     * @param model the generic action to save
     */
    private fun persistModel(model: GenericActionUploadModel) {
        myoDatabase.genericActionDao().insertOrUpdate(model)
    }

    /**
     * Updates the generic action upload model on the backend.
     * @param actionModel the generic action
     * @return the generic action response
     */
    private fun updateServiceAction(actionModel: GenericActionUploadModel): Single<GenericServiceActionResponse> {
        // The provider id goes both into the body and as a separate argument.
        return api.updateGenericServiceActionSingle(
            GenericServiceActionRequest(
                actionModel.serviceProviderId,
                actionModel.residentId,
                actionModel.description,
                actionModel.media?.map { it.externalId }
            ),
            actionModel.serviceProviderId
        )
    }

    /**
     * Creates the generic action on the backend.
     * @param actionModel the generic action
     * @return the generic action response
     */
    private fun createServiceAction(actionModel: GenericActionUploadModel): Single<GenericServiceActionResponse> {
        return api.createGenericServiceAction(
            GenericServiceActionRequest(
                actionModel.serviceProviderId,
                actionModel.residentId,
                actionModel.description,
                actionModel.media?.map { it.externalId }
            )
        )
    }

    /**
     * Uploads the media file to the backend.
     * @param integrationComplaintMediaUploadModel the response of the created media item
     * @param filePath the file path
     */
    private fun uploadFile(
        integrationComplaintMediaUploadModel: IntegrationComplaintMediaResponse?,
        filePath: String
    ) {

        val client = TusClient()

        client.uploadCreationURL = URL(
                ServerUrls.backendUrlFor(preferenceHelper.environment) + "/api/v3/media/tus/upload"
        )

        client.headers = mapOf(
            "Authorization" to "${preferenceHelper.tokenType} ${preferenceHelper.accessToken}",
            "Media-External-Id" to (integrationComplaintMediaUploadModel?.full?.externalId ?: "")
        )
        // The URL store keeps the tus upload URL under the fingerprint below, so an interrupted
        // upload can resume on a later run.
        client.enableResuming(tusURLStore)

        val file = File(filePath)
        val uri: Uri = FileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.provider", file)

        val upload = TusAndroidUpload(uri, applicationContext)
        upload.fingerprint = String.format(
            "%s-%d-%d", uri.toString(), upload.size,
            integrationComplaintMediaUploadModel?.full?.id ?: ""
        )

        val uploader = object : TusExecutor() {
            override fun makeAttempt() {
                val uploader = client.resumeOrCreateUpload(upload)
                uploader.chunkSize = CreateMediaRequestUploadModel().CHUNK_SIZE_BYTES.toInt()

                // Reads one chunk per pass until read() returns -1 at end of file; if the worker
                // is stopped first, the loop exits and the exception below aborts the upload.
                while (!isStopped) {
                    if (uploader.uploadChunk() <= -1) {
                        uploader.finish()
                        return
                    }
                }

                // Raised only when the worker was stopped mid-upload; the catch in uploadAll turns
                // it into Result.retry().
                throw UploadJobException()
            }
        }

        try {
            uploader.makeAttempts()
        } catch (ex: ProtocolException) {
            // On 401 the tokens are refreshed and stored, then the whole upload restarts by
            // recursion; a further 401 after that refresh is rethrown.
            if (ex.causingConnection.responseCode == 401 && !tokenRefreshed) {
                tokenRefreshed = true
                val setting = AuthJwtTokenRefreshRequest(
                        preferenceHelper.accessToken ?: "",
                        preferenceHelper.refreshToken ?: ""
                )

                val refreshTokenResponse = reAuthenticateAPI.refreshToken(setting).execute()

                // A failed refresh rethrows the original 401 exception instead of retrying.
                if (!refreshTokenResponse.isSuccessful) {
                    throw ex
                }

                val accessToken: String = refreshTokenResponse.body()?.accessToken ?: ""
                val refreshToken = refreshTokenResponse.body()?.refreshToken
                val tokenType = refreshTokenResponse.body()?.tokenType

                preferenceHelper.saveServiceCredentials(accessToken, refreshToken, tokenType ?: "")

                uploadFile(integrationComplaintMediaUploadModel, filePath)
            } else {
                throw ex
            }
        }
    }

    /**
     * Uploads generic action data.
     * @return the worker result.
     */
    private suspend fun uploadAll(): Result {
        // Without this flag the work fails outright and is not retried.
        if (!preferenceHelper.hasAccessToken()) {
            FirebaseCrashlytics.getInstance().log("Canceling file upload work, user not available!")
            return Result.failure()
        }

        // -1 is used when the input data lacks the key.
        uploadModel = loadModel(inputData.getInt("GENERIC_SERVICE_STORY_WORKER_DATA_KEY", -1))

        // Stays retry when no model was loaded, because no request is sent then.
        var generalSuccess: Result = Result.retry()
        try {
            // In edit mode no media is uploaded; the existing external ids are sent unchanged.
            if (uploadModel?.isEditMode != true) uploadModel?.media?.forEachIndexed { mediaItemIndex, mediaItemModel ->
                Log.i(
                    "GenericServiceWorker",
                    "uploadFiles(): Uploading file: $mediaItemModel"
                )
                var metadataRequestUploadModel: MetadataRequestUploadModel? = null
                if (mediaItemModel.type == "VIDEO") {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    // Rotation is 0 when the video has no rotation metadata.
                    val rotation = try {
                        mediaMetadataRetriever.setDataSource(mediaItemModel.url)
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
                            ?: 0
                    } finally {
                        mediaMetadataRetriever.release()
                    }

                    metadataRequestUploadModel = MetadataRequestUploadModel(VideoRequestUploadModel(rotation))
                }

                // Without a name, the file name of the local path is used, e.g. "/a/b/clip.mp4"
                // gives "clip.mp4".
                val fileName = mediaItemModel.name ?: File(mediaItemModel.url).name

                // Shadows the uploadModel property; this holds the media response, not the action
                // model.
                val uploadModel = uploadMediaItem(
                    IntegrationComplaintMediaRequest(mediaItemModel.type, 0, metadataRequestUploadModel, fileName),
                    mediaItemIndex
                )
                // Only after the media item exists on the backend, so its external id can go in
                // the tus header.
                uploadFile(uploadModel, mediaItemModel.url)
            }

            uploadModel?.also {
                if (it.isEditMode != true) {
                    createServiceAction(actionModel = it)
                        .doOnError { generalSuccess = Result.failure() }
                        .doOnSuccess { response ->
                            it.id = response?.id
                            // The backend id is stored before persisting so it can be passed to
                            // the bus below.
                            it.isUploaded = true
                            persistModel(model = it)
                            generalSuccess = Result.success()
                        }
                        .blockingGet()
                } else {
                    updateServiceAction(actionModel = it)
                        .doOnError { generalSuccess = Result.failure() }
                        .doOnSuccess { _ ->
                            persistModel(model = it)
                            generalSuccess = Result.success()
                        }
                        .blockingGet()
                }
            }

            // Only a newly created action that succeeded is announced on the bus; edits and
            // failures return here.
            if (uploadModel?.isEditMode == true || generalSuccess != Result.success()) return generalSuccess

            // Falls back to 0 when the backend gave no id.
            genericUploadBus.enqueueUpload(uploadModel?.id ?: 0L)

            return generalSuccess
        } catch (exception: Exception) {
            Log.e(
                "GenericServiceWorker",
                "Integration complaint failed to upload: $uploadModel",
                exception
            )

            // Missing-host errors (typically no connectivity) are not reported to Crashlytics but
            // still retried.
            if (exception !is UnknownHostException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            return Result.retry()
        }
    }

    override suspend fun doWork(): Result = uploadAll()

    companion object
}
