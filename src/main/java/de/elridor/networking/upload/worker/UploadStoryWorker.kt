package de.elridor.networking.upload.worker

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.feed2.EventBus
import app.feed2.PostUploadScheduler
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.notification.routing.UploadNotifier
import app.remote.ApiHelper
import analytics.AnalyticsEventSender
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import de.elridor.data.db.MyoDatabase
import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.events.model.EventMediaCounter
import de.elridor.networking.models.VoErrorResponse as ErrorResponse
import de.elridor.networking.models.StoryContentRequestJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.networking.models.StoryUpdateContentRequestJson
import de.elridor.networking.models.StoryUpdateRequestJson
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.models.toPostContentMedia
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.time.ZoneId
import retrofit2.HttpException

/**
 * Runs as a WorkManager worker that sends one locally stored story to the server, either as a
 * revision of an existing post or as a new post, then copies the server's reply into the local
 * database, reports progress on the EventBus and schedules a follow-up upload for any media the
 * server has not yet marked complete.
 */
class UploadStoryWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val apiHelper: ApiHelper,
    private val myoDatabase: MyoDatabase,
    private val uploadFileWorker: PostUploadScheduler,
    private val events: AnalyticsEventSender,
) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Without an access token the work ends as failure, which WorkManager does not retry.
        if (preferenceHelper.hasAccessToken().not()) {
            FirebaseCrashlytics.getInstance().log("Canceling file upload work, user not available!")
            return Result.failure()
        } else {
            // When the key is missing, -1 is used and passed on unchanged to the database lookup.
            val postID = inputData.getLong("STORY_WORKER_DATA_KEY", -1L)
            return buildResult(postID)
        }
    }

    /**
     * Builds one blocking request and maps its outcome to a Result: success after the local data
     * is updated, or retry on any error.
     */
    @SuppressLint("CheckResult")
    private fun buildResult(id: Long): Result {
        // A post that is not found locally cannot be sent, so the work fails instead of retrying.
        val entity = findPostAndMedia(id) ?: return Result.failure()
        val post = entity.post
        val media = entity.media

        // Only UNSYNCED posts take the update path with their server postId; every other sync
        // status creates a new story.
        val shouldSubmitRevision = post.syncStatus == SyncStatus.UNSYNCED

        val pushServiceCall = if (shouldSubmitRevision) {
            apiHelper.updateStory(
                postId = post.postId!!,
                StoryUpdateRequestJson(
                    content = StoryUpdateContentRequestJson(
                        description = post.description,
                        mediaExternalIds = media.mapNotNull { it.externalId }
                    ),
                    taggedResidentIds = post.taggedResidents,
                    nodeIds = post.nodeIds,
                    status = post.status ?: "ACCEPTED",
                )
            )
        } else {
            apiHelper.createStory(
                StoryRequestJson(
                    content = StoryContentRequestJson(
                        type = post.contentType,
                        description = post.description,
                        mediaExternalIds = media.mapNotNull { it.externalId }
                    ),
                    type = post.type.name,
                    taggedResidentIds = post.taggedResidents,
                    nodeIds = post.nodeIds,
                    isOffline = post.isOffline,
                    deviceCreatedOn = post.deviceCreatedOn
                        .atZone(ZoneId.systemDefault())
                        .toLocalDateTime(),
                )
            )
        }
        // set by the request callbacks: success, or retry after an error
        var result: Result? = null
        // blockingGet holds the worker thread until the call finishes; on error, doOnError first
        // sets result to retry, then blockingGet throws into the catch below, which returns that
        // value.
        return try {
            pushServiceCall
                .doOnError { exception ->
                    Log.e("UploadStoryWorker", "Story failed to upload: $entity", exception)
                    // Only UnknownHostException counts as a connection problem; every other error
                    // is recorded in Crashlytics.
                    val errorType = when (exception) {
                        is UnknownHostException -> "NETWORK_CONNECTION_ISSUE"
                        else -> "UNKNOWN"
                    }
                    if (errorType != "NETWORK_CONNECTION_ISSUE") {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    result = Result.retry()
                }
                .doOnSuccess { result = Result.success() }
                .blockingGet()
                .let { response ->
                    return if (result == Result.success()) {
                        // The server's id and status replace the local values, and the post is
                        // marked SYNCED before it is saved.
                        post.postId = response.id
                        post.status = response.status
                        post.syncStatus = SyncStatus.SYNCED
                        myoDatabase.postDao().update(post)
                        // Media are matched by position, so the i-th local entity takes the i-th
                        // server item; if the server returns fewer items, the index access throws
                        // and the catch returns retry.
                        media.forEachIndexed { index, contentEntity ->
                            val contentMedia = response.content.media[index].toPostContentMedia()
                            contentEntity.externalId = contentMedia.full.externalId
                            contentEntity.isComplete = contentMedia.full.isComplete
                            myoDatabase.postDao()
                                .updateMedia(contentEntity)
                        }

                        // Audio and video count as one item, while images and documents count
                        // every media item; for example, an IMAGE story with 4 media gives photos
                        // = 4. Other types leave the media counts unset.
                        val mediaCounter = EventMediaCounter()
                        when (response.content.type) {
                            "AUDIO" -> mediaCounter.audios = 1
                            "IMAGE" -> {
                                mediaCounter.photos = response.content.media.size
                            }

                            "VIDEO" -> mediaCounter.videos = 1
                            "DOCUMENT" -> {
                                mediaCounter.documents = response.content.media.size
                            }
                        }
                        mediaCounter.residents = response.taggedResidents.size
                        mediaCounter.nodes = response.nodeIds.size

                        events.trackEntityEvent(
                            "publish.pushed",
                            "post",
                            response.id,
                            mediaCounter
                        )
                        // The local post id, cut to Int, doubles as the notification id, so the
                        // same value is used to show and to clear it.
                        UploadNotifier.cancelNotification(applicationContext, id.toInt())

                        // Files the server has not marked complete still need sending, so the
                        // local files and rows are kept and a separate upload is scheduled with
                        // the server postId.
                        if (media.any { it.isComplete.not() }) {
                            //initiate another worker for sending remaining files
                            uploadFileWorker.enqueueUpload(
                                postId = post.postId!!
                            )
                            EventBus.getInstance()
                                .post(
                                    UploadProgress(
                                        postId = post.id,
                                        status = UploadStatus.STORY_COMPLETED,
                                        data = post.postId,
                                    )
                                )
                        } else {
                            // With every media complete, the local files and rows are no longer
                            // needed and are removed before COMPLETED is posted.
                            deletePostMedia(post, media)
                            EventBus.getInstance()
                                .post(
                                    UploadProgress(
                                        postId = if (shouldSubmitRevision) post.postId!! else post.id,
                                        status = UploadStatus.COMPLETED,
                                        data = post.postId,
                                    )
                                )
                        }
                        Result.success()
                    } else {
                        // The failure notification is shown at most once while it is still
                        // displayed, so repeated retries do not stack notifications.
                        if (UploadNotifier.isNotificationShown(
                                applicationContext,
                                id.toInt()
                            ).not()
                        ) {
                            UploadNotifier.showUploadFailedNotification(
                                applicationContext,
                                id.toInt(),
                                content = entity.post.description
                            )
                        }
                        EventBus.getInstance()
                            .post(
                                UploadProgress(
                                    postId = id,
                                    status = UploadStatus.STORY_FAILED,
                                )
                            )
                        // Retrying lets WorkManager run the same post again under its backoff
                        // policy.
                        Result.retry()
                    }
                }
        } catch (e: Exception) {
            // For HTTP errors the response's error body is read and parsed with Gson; a parse
            // failure is only logged.
            if (e is HttpException) {
                val misMatchString = e.response()?.errorBody()?.string()
                val adapter = Gson().getAdapter(ErrorResponse::class.java)
                try {
                    val errorResponse: ErrorResponse = adapter.fromJson(misMatchString)
                } catch (ex: IOException) {
                    Log.d("test", " Error in parsing")
                }
            }
            Log.e("UploadStoryWorker", "Story failed to upload: $entity", e)
            val errorType = when (e) {
                is UnknownHostException -> "NETWORK_CONNECTION_ISSUE"
                else -> "UNKNOWN"
            }
            // Connection problems are expected while offline, so they are logged locally only.
            if (errorType != "NETWORK_CONNECTION_ISSUE") {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            if (UploadNotifier.isNotificationShown(
                    applicationContext,
                    id.toInt()
                ).not()
            ) {
                UploadNotifier.showUploadFailedNotification(
                    applicationContext,
                    id.toInt(),
                    content = entity.post.description
                )
            }
            // Returns the retry set by doOnError, or retry when the exception came from elsewhere,
            // such as a database update or the media index access.
            result ?: Result.retry()
        }
    }

    /**
     * Loads the post together with its media rows in one DAO call; null means no post has this id.
     */
    private fun findPostAndMedia(id: Long): PostAndMediaEntity? =
        myoDatabase.postDao().getPostWithMedia(id)

    /**
     * Deletes each media file and then its row, and removes the post only after all of its media.
     */
    private fun deletePostMedia(post: PostEntity, mediaList: List<ContentMediaEntity>) {
        mediaList.forEach {
            try {
                // File.delete returns false instead of throwing when the file is absent, so a
                // missing file is skipped silently; errors that are thrown are recorded, and the
                // row is deleted anyway.
                File(it.path).delete()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(ex)
            }
            myoDatabase.postDao().deleteMedia(it)
        }
        myoDatabase.postDao().delete(post)
    }

    companion object

}
