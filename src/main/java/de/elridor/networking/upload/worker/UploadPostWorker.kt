/*
 * Uploads one locally stored post through WorkManager, either updating the post on the server or
 * creating it, depending on its sync status. doWork checks for an access token and reads the post
 * id from the input data. buildResult loads the post with its media and builds an Rx request, then
 * blocks on it. Its callbacks write the shared result variable. On success it updates the row,
 * sends an analytics event, clears the notification, deletes local files and rows, and posts
 * COMPLETED on the event bus. On failure it shows a failed notification, posts STORY_FAILED and
 * asks for a retry.
 */
package de.elridor.networking.upload.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import de.elridor.data.db.MyoDatabase
import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.events.model.EventMediaCounter
import de.elridor.networking.models.StoryContentRequestJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.networking.models.StoryUpdateContentRequestJson
import de.elridor.networking.models.StoryUpdateRequestJson
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostEntity
import analytics.AnalyticsEventSender
import app.feed2.EventBus
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.notification.routing.UploadNotifier
import app.remote.ApiHelper
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.time.ZoneId
import de.elridor.networking.models.VoErrorResponse as ErrorResponse
import retrofit2.HttpException

/**
 * The constructor takes more than Context and WorkerParameters, so WorkManager's default
 * reflective factory cannot create this worker; a custom WorkerFactory must supply the extra
 * dependencies.
 */
class UploadPostWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val apiHelper: ApiHelper,
    private val myoDatabase: MyoDatabase,
    private val events: AnalyticsEventSender
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // This returns failure rather than retry, so WorkManager drops the work instead of
        // rescheduling it while no user is logged in.
        if (!preferenceHelper.hasAccessToken()) {
            FirebaseCrashlytics.getInstance().log("Canceling file upload work, user not available!")
            return Result.failure()
        }
        // A missing key gives -1, which is passed to the database lookup unchanged.
        val postId = inputData.getLong("STORY_WORKER_DATA_KEY", -1)
        return buildResult(postId)
    }

    private fun buildResult(postId: Long): Result {
        // When no post is found, the work fails permanently and is not retried.
        val post = findPostAndMedia(postId) ?: return Result.failure()

        val postEntity = post.post
        val mediaList = post.media
        // An UNSYNCED post is sent as an update to an existing server post; every other status
        // creates a new story.
        val isEdit = postEntity.syncStatus == SyncStatus.UNSYNCED

        val apiCall = if (isEdit) {
            // The edit path requires postId to hold the server id; a null value throws here,
            // before the try block.
            apiHelper.updateStory(
                postId = postEntity.postId!!,
                storyUpdateRequestJson = StoryUpdateRequestJson(
                    content = StoryUpdateContentRequestJson(
                        description = postEntity.description,
                        mediaExternalIds = mediaList.mapNotNull { it.externalId }
                    ),
                    taggedResidentIds = postEntity.taggedResidents,
                    nodeIds = postEntity.nodeIds,
                    status = postEntity.status ?: "ACCEPTED"
                )
            )
        } else {
            // deviceCreatedOn is converted to a local date-time in the device's current time zone,
            // so the zone offset is not sent.
            apiHelper.createStory(
                StoryRequestJson(
                    content = StoryContentRequestJson(
                        type = postEntity.contentType,
                        description = postEntity.description,
                        mediaExternalIds = mediaList.mapNotNull { it.externalId }
                    ),
                    type = postEntity.type.name,
                    taggedResidentIds = postEntity.taggedResidents,
                    nodeIds = postEntity.nodeIds,
                    isOffline = postEntity.isOffline,
                    deviceCreatedOn = postEntity.deviceCreatedOn.atZone(ZoneId.systemDefault())
                        .toLocalDateTime()
                )
            )
        }

        // Set by the request callbacks; stays null if neither of them ran
        var result: Result? = null
        // blockingGet runs the request on the worker's background thread. When the request fails,
        // it rethrows the error after doOnError has already set result to retry.
        return try {
            val uploadedPost = apiCall
                .doOnError { throwable ->
                    Log.e("UploadPostWorker", "Story failed to upload: $post", throwable)
                    val errorType = when (throwable) {
                        is UnknownHostException -> "NETWORK_CONNECTION_ISSUE"
                        else -> "UNKNOWN"
                    }
                    // Unknown-host errors are treated as connectivity problems and are not
                    // reported to Crashlytics.
                    if (errorType != "NETWORK_CONNECTION_ISSUE") {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                    result = Result.retry()
                }
                .doOnSuccess {
                    result = Result.success()
                }.blockingGet()

            // This comparison works because Result.success() instances with the same output data
            // are equal.
            if (result == Result.success()) {
                // The local postId is replaced by the id the server returned.
                postEntity.postId = uploadedPost.id
                postEntity.status = uploadedPost.status
                postEntity.syncStatus = SyncStatus.SYNCED
                myoDatabase.postDao().update(postEntity)

                val mediaCounter = EventMediaCounter()
                // AUDIO and VIDEO count 1 each. IMAGE and DOCUMENT count their media items, so a
                // post with 3 images gives photos = 3. Any other type leaves every media count at
                // its default.
                when (uploadedPost.content.type) {
                    "AUDIO" -> mediaCounter.audios = 1
                    "IMAGE" -> mediaCounter.photos = uploadedPost.content.media.size
                    "VIDEO" -> mediaCounter.videos = 1
                    "DOCUMENT" -> mediaCounter.documents = uploadedPost.content.media.size
                }
                mediaCounter.residents = uploadedPost.taggedResidents.size
                mediaCounter.nodes = uploadedPost.nodeIds.size

                events.trackEntityEvent(
                    eventName = "publish.pushed",
                    entityName = "post",
                    entityId = uploadedPost.id,
                    extraParams = mediaCounter
                )

                // Notification ids are the local post id truncated to Int, and the failure
                // branches use the same id.
                UploadNotifier.cancelNotification(applicationContext, postId.toInt())
                removePostAndMedia(postEntity, mediaList)

                EventBus.getInstance().post(
                    UploadProgress(
                        postId = if (isEdit) postEntity.postId!! else postEntity.id,
                        status = UploadStatus.COMPLETED,
                        data = uploadedPost.id
                    )
                )
                Result.success()
            } else {
                // The failed notification is shown only if one with this id is not already
                // visible, so retries do not stack notifications.
                if (!UploadNotifier.isNotificationShown(applicationContext, postId.toInt())) {
                    UploadNotifier.showFailedNotification(
                        context = applicationContext,
                        id = postId.toInt(),
                        content = post.post.description
                    )
                }

                // If the post has no server id, the local row id is used instead.
                EventBus.getInstance().post(
                    UploadProgress(
                        postId = post.post.postId ?: post.post.id,
                        status = UploadStatus.STORY_FAILED
                    )
                )
                Result.retry()
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                val adapter = Gson().getAdapter(ErrorResponse::class.java)
                try {
                    adapter.fromJson(errorBody)
                } catch (ioException: IOException) {
                    Log.d("test", " Error in parsing")
                }
            }
            Log.e("UploadPostWorker", "Story failed to upload: $post", e)
            val errorType = when (e) {
                is UnknownHostException -> "NETWORK_CONNECTION_ISSUE"
                else -> "UNKNOWN"
            }
            if (errorType != "NETWORK_CONNECTION_ISSUE") {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            if (!UploadNotifier.isNotificationShown(applicationContext, postId.toInt())) {
                UploadNotifier.showFailedNotification(
                    context = applicationContext,
                    id = postId.toInt(),
                    content = post.post.description
                )
            }
            // If the exception came after doOnSuccess ran, for example from the database update or
            // the analytics call, result is already success and the work is reported as
            // successful.
            result ?: Result.retry()
        }
    }

    private fun findPostAndMedia(postId: Long) = myoDatabase.postDao().getPostWithMedia(postId)

    /**
     * Media files are deleted before their rows, and the post row is deleted last.
     */
    private fun removePostAndMedia(postEntity: PostEntity, mediaEntities: List<ContentMediaEntity>) {
        for (mediaEntity in mediaEntities) {
            try {
                // If File.delete cannot remove a file, it returns false without throwing, so only
                // thrown exceptions reach Crashlytics. The media row is deleted either way.
                File(mediaEntity.path).delete()
            } catch (err: Exception) {
                FirebaseCrashlytics.getInstance().recordException(err)
            }
            myoDatabase.postDao().deleteMedia(mediaEntity)
        }
        myoDatabase.postDao().delete(postEntity)
    }

    companion object
}
