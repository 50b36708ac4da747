/*
 * Uploads one locally stored post with its media files as a background WorkManager job, then
 * publishes it to the backend as a story. doWork loads the post and its media from the database,
 * and uploadPost sends any unfinished media before publishPost creates or updates the story. Each
 * pending file may be compressed with FFmpegKit, is then registered through createMedia to get an
 * externalId, and is sent through a resumable tus upload. The shared fields totalBytes and
 * bytesUploaded carry upload progress across files, which is why uploadPendingMedia sets
 * totalBytes before any file is compressed or uploaded. handleUploadError turns every failure into
 * a WorkManager Result, using the error type and the post's stored retry counter.
 */
package de.elridor.networking.upload.worker

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.api.BackendApi
import app.api.MobileApiService
import app.feed2.EventBus
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.util.FileStorage
import app.util.ServerUrls
import analytics.AnalyticsEventSender
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import de.elridor.data.db.MyoDatabase
import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.events.model.EventMediaCounter
import de.elridor.networking.models.StoryContentRequestJson
import de.elridor.networking.models.StoryMediaMetadataJson
import de.elridor.networking.models.StoryMediaVideoMetadataJson
import de.elridor.networking.models.StoryRequestJson
import de.elridor.networking.models.StoryUpdateContentRequestJson
import de.elridor.networking.models.StoryUpdateRequestJson
import de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.models.services.CreateMediaRequest
import de.elridor.networking.upload.exception.CompressionException
import de.elridor.networking.upload.exception.UploadJobException
import de.elridor.networking.upload.exception.UploadPostMediaException
import io.tus.android.client.TusAndroidUpload
import io.tus.android.client.TusPreferencesURLStore
import io.tus.java.client.ProtocolException
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import java.io.File
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.time.ZoneId
import kotlin.math.ceil
import de.elridor.networking.models.VoErrorResponse as ErrorResponse
import retrofit2.HttpException

/**
 * Extends the synchronous Worker, so doWork and every blocking execute() call below run on the
 * worker's background thread and must finish before a Result is returned.
 */
class UploadMediaWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val tusURLStore: TusPreferencesURLStore,
    private val api: BackendApi,
    private val reAuthenticateAPI: MobileApiService,
    private val storageUtil: FileStorage,
    private val myoDatabase: MyoDatabase,
    private val events: AnalyticsEventSender
) : Worker(context, workerParameters) {
    /**
     * Sum of the lengths of the files still pending in this run, lowered by compressVideo when a
     * video shrinks; it is the denominator of the progress percentage.
     */
    private var totalBytes: Long = 0
    /**
     * Running byte count across all files of this run; each tus attempt rebuilds it from the
     * server offset, so a resumed file is not counted twice.
     */
    private var bytesUploaded: Long = 0

    /**
     * Reached only from handleUploadError once the retry limit is passed; it removes the local
     * files and rows and reports STORY_DELETE under the server id, or the local id when postId is
     * null.
     */
    private fun deleteFailedPost(post: PostAndMediaEntity, error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        deleteMediaAndPost(post.post, post.media)
        EventBus.getInstance().post(UploadProgress(post.post.postId ?: post.post.id, UploadStatus.STORY_DELETE))
    }

    /**
     * When every media row is already complete, for example on a retry after a failed publish,
     * only the publish step runs again.
     */
    private fun uploadPost(post: PostAndMediaEntity): Result {
        EventBus.getInstance().post(UploadProgress(post.post.postId ?: post.post.id, UploadStatus.UPLOADING, 0))
        return try {
            if (post.media.any { !it.isComplete }) {
                uploadPendingMedia(post)
            }
            publishPost(post)
            Result.success()
        } catch (error: Exception) {
            handleUploadError(post, error)
        }
    }

    /**
     * The authorized flag is false on the first call and true on the recursive call after a token
     * refresh, so each file gets at most one refresh.
     */
    private fun uploadMediaFile(postId: Long, media: ContentMediaEntity, authorized: Boolean) {
        val tusClient = TusClient().apply {
            setUploadCreationURL(URL(ServerUrls.backendUrlFor(preferenceHelper.environment) + "/api/v3/media/tus/upload"))
            // The headers are fixed when the client is built, so a refreshed token only takes
            // effect through the new client created by the recursive call.
            setHeaders(mapOf(
                "Authorization" to "${preferenceHelper.tokenType} ${preferenceHelper.accessToken}",
                "Media-External-Id" to (media.externalId ?: "")
            ))
            // Upload URLs are kept in tusURLStore under the fingerprint, so a later run can
            // continue a partly sent file instead of starting over.
            enableResuming(tusURLStore)
        }
        val mediaFile = File(media.path)
        val mediaUri = FileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.provider", mediaFile)
        val mediaReader = TusAndroidUpload(mediaUri, applicationContext)
        // The format joins the URI, getSize() and the media id, so two media rows for the same file get
        // different keys.
        mediaReader.setFingerprint(String.format("%s-%d-%d", mediaUri.toString(), mediaReader.getSize(), media.id))
        // Bytes already counted for earlier files. For example, with two 10 MB files, this is 10
        // MB for the second file; if the server already holds 4 MB of it, bytesUploaded restarts
        // at 14 MB.
        val bytesBeforeFile = bytesUploaded
        val uploadTask = object : TusExecutor() {
            // TusExecutor.makeAttempts may call this more than once, and each attempt recomputes
            // progress from the stream offset instead of adding to the previous attempt.
            override fun makeAttempt() {
                val stream = tusClient.resumeOrCreateUpload(mediaReader)
                // Each chunk is 262144 bytes, and one progress event is posted per chunk.
                stream.setChunkSize( 256 * 1024)
                bytesUploaded = bytesBeforeFile + stream.getOffset()
                // The stop flag is checked before each chunk; a stopped worker leaves the loop and
                // throws UploadJobException, while the resume entry stays stored.
                while (!isStopped) {
                    val uploadedBytes = stream.uploadChunk()
                    bytesUploaded += uploadedBytes
                    // Example: with totalBytes at 20 MB and bytesUploaded at 5.1 MB, the result is
                    // ceil(25.5) = 26 percent.
                    EventBus.getInstance().post(UploadProgress(postId, UploadStatus.UPLOADING, ceil(bytesUploaded.toDouble() / totalBytes * 100).toInt()))
                    if (uploadedBytes > -1) continue
                    // The row is marked complete and saved before the stream is finished, so later
                    // runs leave this file out through the isComplete filter.
                    media.isComplete = true
                    myoDatabase.postDao().updateMedia(media)
                    stream.finish()
                    return
                }
                throw UploadJobException()
            }
        }
        try {
            uploadTask.makeAttempts()
        } catch (error: ProtocolException) {
            // On 401 the token is refreshed once and the upload is started again.
            if (!authorized && error.causingConnection.responseCode == 401) {
                val tokenResponse = reAuthenticateAPI.refreshToken(
                    AuthJwtTokenRefreshRequest(
                        preferenceHelper.accessToken ?: "",
                        preferenceHelper.refreshToken ?: ""
                    )
                ).execute()
                if (tokenResponse.isSuccessful) {
                    val body = tokenResponse.body()
                    preferenceHelper.saveServiceCredentials(
                        body?.accessToken ?: "",
                        body?.refreshToken,
                        body?.tokenType ?: ""
                    )
                    // Restores the base count so the restarted upload recounts from the offset
                    // without adding twice.
                    bytesUploaded = bytesBeforeFile
                    uploadMediaFile(postId, media, true)
                    return
                }
            }
            throw error
        }
    }

    /**
     * Registers the file with the backend before its bytes are sent; the saved externalId becomes
     * the Media-External-Id header and, later, the story's media reference.
     */
    private fun createMedia(contentType: String, media: ContentMediaEntity) {
        if (isStopped) throw UploadJobException()
        val mediaFile = File(media.path)
        val mediaName = media.name ?: mediaFile.name
        var videoMeta: StoryMediaMetadataJson? = null
        // Only video media gets metadata, which holds the rotation read from the file.
        if (contentType == "VIDEO") {
            videoMeta = StoryMediaMetadataJson(
                StoryMediaVideoMetadataJson(getVideoRotation(media.path))
            )
        }
        val createMediaRequest = CreateMediaRequest(
            contentType,
            media.sizeInBytes,
            mediaName,
            videoMeta
        )
        val response = api.uploadMedia(createMediaRequest).execute()
        if (response.isSuccessful) {
            // A missing body or missing full entry throws here, and uploadPendingMedia then wraps
            // it like other failures.
            val body = response.body()!!
            media.externalId = body.full!!.externalId
            myoDatabase.postDao().updateMedia(media)
        } else {
            // A non-2xx response becomes an HttpException, which uploadPendingMedia wraps as
            // UploadPostMediaException.
            throw HttpException(response)
        }
    }

    private fun uploadPendingMedia(post: PostAndMediaEntity) {
        val postMetadata = post.post
        val pendingMedia = post.media.filter { !it.isComplete }
        // File lengths are measured before any compression; compressVideo later subtracts whatever
        // it saves.
        totalBytes = pendingMedia.sumOf { File(it.path).length() }
        for (media in pendingMedia) {
            Log.i("UploadMediaWorker", "Uploading file: $media")
            try {
                // Every pending file of a VIDEO post passes through compression, and compressVideo
                // returns early for files it already produced.
                if (postMetadata.contentType == "VIDEO") {
                    compressVideo(media, postMetadata.postId ?: postMetadata.id)
                }
                // Compression runs first so the registered size matches the file that is sent, and
                // registration runs before the upload because the upload header needs the
                // externalId.
                if (media.externalId == null) {
                    createMedia(postMetadata.contentType, media)
                }
                uploadMediaFile(postMetadata.postId ?: postMetadata.id, media, false)
            } catch (error: Exception) {
                Log.e("UploadMediaWorker", "File failed to upload: $media", error)
                // Stop and network errors pass through unchanged so handleUploadError can tell
                // them apart; all other errors are wrapped, and that wrapped type is retried
                // against the post's counter.
                throw if (error is UploadJobException || error is UnknownHostException || error is SocketTimeoutException) error else UploadPostMediaException(error)
            }
        }
    }

    /**
     * An UNSYNCED post already has a server postId (the !! throws without one) and is updated; any
     * other status creates a new story. Media without an externalId are left out of the request.
     */
    private fun publishPost(post: PostAndMediaEntity) {
        val postMetadata = post.post
        val postMedia = post.media
        var isUpdate = false
        val pushResponse = if (postMetadata.syncStatus == SyncStatus.UNSYNCED) {
            isUpdate = true
            api.updateStory(
                postMetadata.postId!!, StoryUpdateRequestJson(
                    StoryUpdateContentRequestJson(postMetadata.description,
                        postMedia.mapNotNull { it.externalId }),
                    postMetadata.taggedResidents,
                    postMetadata.nodeIds,
                    postMetadata.status ?: "ACCEPTED"
                )
            )
        } else {
            api.createStory(
                StoryRequestJson(
                    StoryContentRequestJson(
                        postMetadata.contentType, postMetadata.description,
                        postMedia.mapNotNull { it.externalId }
                    ),
                    postMetadata.type.name,
                    postMetadata.taggedResidents,
                    postMetadata.nodeIds,
                    postMetadata.isOffline,
                    postMetadata.deviceCreatedOn.atZone(ZoneId.systemDefault()).toLocalDateTime()
                )
            )
        }.execute()
        if (pushResponse.isSuccessful) {
            // The local files and rows are removed only after the backend accepts the post.
            deleteMediaAndPost(post.post, post.media)
            val responseMetadata = EventMediaCounter()
            // IMAGE and DOCUMENT count the returned media, while VIDEO and AUDIO count as 1; any
            // other type leaves all media counters at their defaults.
            when (pushResponse.body()?.content?.type) {
                "IMAGE" -> responseMetadata.photos = pushResponse.body()?.content?.media?.size ?: 0
                "VIDEO" -> responseMetadata.videos = 1
                "DOCUMENT" -> responseMetadata.documents = pushResponse.body()?.content?.media?.size ?: 0
                "AUDIO" -> responseMetadata.audios = 1
            }
            responseMetadata.residents = pushResponse.body()?.taggedResidents?.size ?: 0
            responseMetadata.nodes = pushResponse.body()?.nodeIds?.size ?: 0
            responseMetadata.publishSession = post.post.sessionTimestamp
            responseMetadata.allResidentsSelected = post.post.allResidentsSelected
            // Each media's edit modes are split on ", " and merged without duplicates; for
            // example, "crop, filter" and "filter" become "crop, filter".
            responseMetadata.retouchOnPhoto = postMedia
                .mapNotNull { it.editModes?.split(", ") }
                .flatten()
                .toSet()
                .joinToString(", ")

            if (isUpdate) {
                events.trackEntityEvent("publish.edit.pushed", "post", pushResponse.body()?.id, responseMetadata)
            } else {
                events.trackEntityEvent("publish.pushed", "post", pushResponse.body()?.id, responseMetadata)
            }
            // An update reports under the server postId and a creation under the local id, with
            // the server's story id passed along.
            EventBus.getInstance().post(
                UploadProgress(
                    if (isUpdate) postMetadata.postId!! else postMetadata.id,
                    UploadStatus.COMPLETED,
                    pushResponse.body()?.id
                )
            )
        } else {
            throw HttpException(pushResponse)
        }
    }

    /**
     * Replaces the media path with a re-encoded copy in the media directory and updates the row,
     * or throws CompressionException when FFmpeg is cancelled or fails.
     */
    private fun compressVideo(original: ContentMediaEntity, postId: Long) {
        if (isStopped) throw UploadJobException()
        // Example: "/dir/clip.mp4" gives mediaFileName "clip.mp4", mediaName "clip" and mediaType
        // "mp4"; a name with no dot gives the whole name for both parts.
        val mediaFileName = original.path.substringAfterLast("/")
        val mediaName = mediaFileName.substringBeforeLast(".")
        val mediaType = mediaFileName.substringAfterLast(".")

        // Files already carrying one of these suffixes are not compressed again, which keeps
        // retried runs from re-encoding their own output.
        if (mediaName.endsWith("-compressed") || mediaName.endsWith("-myocompressed"))
            return

        EventBus.getInstance().post(UploadProgress(postId, UploadStatus.COMPRESSING))
        val tempVideoName = mediaName + "-myocompressed"
        val tempVideoPath = storageUtil.getMediaDir().absolutePath + "/$tempVideoName.$mediaType"
        val tempVideo = File(tempVideoPath)

        // The call runs synchronously. -y overwrites output left by an earlier run, scale=-2:720
        // sets the height to 720 with an even width that keeps the aspect ratio, and +faststart
        // moves the index to the start of the file.
        val session = FFmpegKit.execute(
            arrayOf(
                "-y", "-i", "${original.path}", "-vcodec", "libx264", "-crf", "20", "-preset", "veryfast",
                "-c:a", "aac", "-b:a", "128k", "-movflags", "+faststart", "-vf", "scale=-2:720,format=yuv420p",
                "${tempVideo.absolutePath}"
            )
        )
        val originalVideo = File(original.path)
        if (ReturnCode.isSuccess(session.returnCode)) {
            Log.i("UploadMediaWorker", "Command execution completed successfully.")
            // Example: a 50 MB original and a 30 MB output give a saving of 20 MB, so totalBytes
            // drops by 20 MB and progress can still reach 100 percent.
            val saving = originalVideo.length() - tempVideo.length()

            if (saving > 0) {
                totalBytes -= saving
                original.sizeInBytes = tempVideo.length()
                original.path = tempVideo.absolutePath
                myoDatabase.postDao().updateMedia(original)
            } else {
                // When the output is not smaller, the original is copied under the
                // "-myocompressed" name instead, so the row's path still carries the suffix that
                // makes later runs skip compression; sizeInBytes stays as it was because the
                // content is the same.
                tempVideo.delete()

                val destinationVideo = File(tempVideoPath)
                storageUtil.copyFile(originalVideo, destinationVideo)

                original.path = destinationVideo.absolutePath
                myoDatabase.postDao().updateMedia(original)
            }

        } else if (ReturnCode.isCancel(session.returnCode)) {
            Log.i("UploadMediaWorker", "Command execution cancelled by user.")
            // Partial output is removed before throwing, and uploadPendingMedia wraps the
            // exception for a counted retry.
            tempVideo.delete()
            throw CompressionException("Compression cancelled by user!")
        } else {
            Log.e("UploadMediaWorker", String.format(
                "Command execution failed with session=%s and the output below.",
                session))
            tempVideo.delete()
            throw CompressionException(session.toString())
        }
    }

    /**
     * A file that fails to delete is only recorded, and its row is still removed; the post row is
     * deleted after all of its media rows.
     */
    private fun deleteMediaAndPost(post: PostEntity, media: List<ContentMediaEntity>) {
        media.forEach { attachment ->
            try {
                File(attachment.path).delete()
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            myoDatabase.postDao().deleteMedia(attachment)
        }
        myoDatabase.postDao().delete(post)
    }

    private fun loadPost(postId: Long): PostAndMediaEntity? {
        return myoDatabase.postDao()
                .getPostWithMedia(postId)
    }

    /**
     * Only the values 90, 180 and 270 are recognized; a missing or other value, or a path that
     * throws IllegalArgumentException, gives 0. The retriever is released on every path.
     */
    private fun getVideoRotation(videoPath: String): Int {
        var rotation = 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            rotation = when (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) {
                "90" -> 90
                "180" -> 180
                "270" -> 270
                else -> 0
            }
        } catch (error: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().log("video path:$videoPath")
            FirebaseCrashlytics.getInstance().recordException(error)
        } finally {
            retriever.release()
        }
        return rotation
    }

    private fun handleUploadError(post: PostAndMediaEntity, error: Exception): Result {
        Log.e("UploadMediaWorker", "Post failed to upload: $post", error)
        // FAILED is posted for every error, even when the work will be retried.
        EventBus.getInstance().post(UploadProgress(post.post.postId ?: post.post.id, UploadStatus.FAILED))
        // Network errors retry without touching post.retry, so an offline device never uses up the
        // retry limit.
        return if (error is UnknownHostException || error is SocketTimeoutException) {
            Log.w("UploadMediaWorker", "Missing internet connection", error)
            Result.retry()
        } else {
            FirebaseCrashlytics.getInstance().recordException(error)
            // Counted failures raise retry from 0 up to 6; the next counted failure, with retry at
            // 6, deletes the post and fails the work.
            if (post.post.retry <= 5) {
                post.post.retry += 1
                myoDatabase.postDao().update(post.post)
                if (error is UploadJobException) {
                    Log.w("UploadMediaWorker", "Worker canceled", error)
                    // A stopped run fails instead of retrying when the post row no longer exists.
                    if (myoDatabase.postDao().getPostWithMedia(post.post.id) == null) {
                        return Result.failure()
                    }
                    return Result.retry()
                }
                if (error is UploadPostMediaException) {
                    Log.w("UploadMediaWorker", "Failed to upload files", error)
                    return Result.retry()
                }
                if (error is HttpException) {
                    // The error body is parsed for its shape only; parsed or not, the work is
                    // retried.
                    val responseErrorBody = error.response()?.errorBody()?.string()
                    val adapter = Gson().getAdapter(ErrorResponse::class.java)
                    try {
                        adapter.fromJson(responseErrorBody)!!
                    } catch (ioE: Exception) {
                        Log.e("UploadMediaWorker", " Error in parsing error response from backend", ioE)
                        return Result.retry()
                    }
                    // A parsed error response is retried until the retry limit is reached.
                    return Result.retry()
                }
                return Result.retry()
            } else {
                deleteFailedPost(post, error)
                Result.failure()
            }
        }
    }

    override fun doWork(): Result {
        // Work fails without a retry while hasAccessToken is false.
        if (!preferenceHelper.hasAccessToken()) {
            FirebaseCrashlytics.getInstance().log("Canceling file upload work, user not available!")
            return Result.failure()
        }
        // A missing input id reads as -1, and when no post is found the work fails without a
        // retry.
        val postId = inputData.getLong("WORKER_DATA_KEY", -1)
        val post = loadPost(postId) ?: return Result.failure()
        return uploadPost(post)
    }

    companion object
}
