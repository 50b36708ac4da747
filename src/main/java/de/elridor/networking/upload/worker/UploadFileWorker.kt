/*
 * Uploads the media files of a post stored on the device, using the tus resumable upload protocol,
 * as one background job. doWork reads the post id, and uploadFiles2 loads the post's unfinished
 * media. Video items are re-encoded with FFmpeg first, then each file is sent through
 * UploadChunkTask. Each item is marked complete as soon as it finishes, so a rerun skips it.
 * totalBytes and uploadedBytes are shared by the worker and the chunk task so that percentage
 * progress can be posted on the event bus. Each failure leads to a retry, to a permanent failure
 * that deletes the post and its files, or to one token refresh followed by a second try when the
 * server answers 401.
 */
package de.elridor.networking.upload.worker

import android.content.Context
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.MobileApiService
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.CreateMediaRequestUploadModel
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.upload.exception.CompressionException
import de.elridor.networking.upload.exception.UploadJobException
import app.feed2.EventBus
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import io.tus.android.client.TusAndroidUpload
import io.tus.android.client.TusPreferencesURLStore
import io.tus.java.client.ProtocolException
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusUploader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.net.UnknownHostException
import app.util.FileStorage
import app.util.ServerUrls

class UploadFileWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceHelper: AppPreferences,
    private val tusURLStore: TusPreferencesURLStore,
    private val reAuthenticateAPI: MobileApiService,
    private val storageUtil: FileStorage,
    private val myoDatabase: MyoDatabase,
) : Worker(context, workerParameters) {

    /**
     * Sum of the sizes of the pending files, lowered when compression saves space; it is the
     * denominator for progress.
     */
    private var totalBytes: Long = 0
    /**
     * Bytes sent so far across all files in this run; UploadChunkTask writes it directly.
     */
    private var uploadedBytes: Long = 0

    override fun doWork(): Result {

        // Without a stored access token the job fails at once and the post is left untouched.
        if (preferenceHelper.hasAccessToken() == false) {
            FirebaseCrashlytics.getInstance()
                .log("Canceling file upload work, user not available!")
            return Result.failure()
        }

        // Falls back to -1 when the input data lacks the key; the value is passed on unchanged to
        // the lookup.
        val postId =
            inputData.getLong("WORKER_DATA_KEY", -1)

        return uploadFiles2(postId)
    }


    /**
     * Re-encodes a video next to the media directory and rewrites the item's path in the database,
     * so later steps and reruns read the new file.
     */
    private fun compressVideo(video: ContentMediaEntity, postId: Long) {
        // Example: "/x/clip.mp4" gives "clip.mp4", then "clip" and "mp4"; a name without a dot
        // yields the whole name as both parts.
        val videoWithExtension = (video.path).substringAfterLast("/")
        val videoName = videoWithExtension.substringBeforeLast(".")
        val extension = videoWithExtension.substringAfterLast(".")

        // The marker appears only on files this method wrote, whether compressed or copied, so a
        // retried job does not re-encode them.
        if (videoName.contains("-myocompressed")) return

        EventBus.getInstance().post(UploadProgress(postId, UploadStatus.COMPRESSING))
        val compressedFileName = videoName + "-myocompressed" + "." + extension
        val saveLocation = "${storageUtil.mediaDir.absolutePath}/$compressedFileName"
        val compressedFile = File(saveLocation)

        // Re-encodes to H.264 at CRF 20 and AAC at 128k, scaled to 720 lines high with an even
        // width, with faststart. -y overwrites a leftover output from an earlier stopped run.
        val session = FFmpegKit.executeWithArguments(arrayOf(
            "-y",
            "-i",
            video.path,
            "-vcodec",
            "libx264",
            "-crf",
            "20",
            "-preset",
            "veryfast",
            "-c:a",
            "aac",
            "-b:a",
            "128k",
            "-movflags",
            "+faststart",
            "-vf",
            "scale=-2:720,format=yuv420p",
            compressedFile.absolutePath
        ))

        val originFile = File(video.path)

        if (ReturnCode.isSuccess(session.returnCode)) {
            // SUCCESS
            Log.i("UploadFileWorker", "Command execution completed successfully.")

            // Example: a 50 MB original and a 30 MB result save 20 MB, which is taken off
            // totalBytes so progress still reaches 100.
            val saveAtBytes = originFile.length() - compressedFile.length()

            if (saveAtBytes > 0) {
                totalBytes -= saveAtBytes
                video.sizeInBytes = compressedFile.length()
                video.path = compressedFile.absolutePath
                myoDatabase.postDao().updateMedia(video)

            } else {
                // The larger output is dropped and the original is copied under the marked name
                // instead, so the skip check at the top still applies on a rerun.
                compressedFile.delete()
                val copyFile = File(saveLocation)
                storageUtil.copyFile(originFile, copyFile)
                video.path = copyFile.absolutePath
                myoDatabase.postDao().updateMedia(video)
            }

        } else if (ReturnCode.isCancel(session.returnCode)) {
            // CANCEL
            Log.i("UploadFileWorker", "Command execution cancelled by user.")
            compressedFile.delete()
            // Cancel and failure both remove the partial output; uploadFiles2 reports either one
            // as COMPRESSION_ISSUE.
            throw CompressionException("Compression cancelled by user!")
        }
        else {
            // FAILURE
            Log.e(
                "UploadFileWorker", java.lang.String.format(
                    "Command execution failed with session=%s and the output below.",
                    session
                )
            )
            compressedFile.delete()
            throw CompressionException(session.toString())
        }
    }

    /**
     * Removes the local files and database rows of a post. A file that fails to delete is only
     * recorded, and its row is still removed.
     */
    private fun cleanUpPost(post: PostEntity, media: List<ContentMediaEntity>) {
        for (file in media) {
            try {
                val fileToDelete = File(file.path)
                fileToDelete.delete()
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            myoDatabase.postDao().deleteMedia(file)
        }

        myoDatabase.postDao().delete(post)
    }

    private fun loadPostAndMedia(postId: Long): PostAndMediaEntity? {
        return myoDatabase.postDao().getPostWithMedia(postId)
    }

    private fun saveMedia(media: ContentMediaEntity) {
        myoDatabase.postDao().updateMedia(media)
    }

    /**
     * Holds one file's upload attempt; makeAttempts on TusExecutor calls makeAttempt and may call
     * it again after a recoverable error.
     */
    private class UploadChunkTask(
        private val tusClient: TusClient,
        private val upload: TusAndroidUpload,
        private val worker: UploadFileWorker,
        private val postId: Long,
    ) : TusExecutor() {

        /**
         * Captured once, so every repeated attempt restarts its count from the bytes sent before
         * this file instead of adding them twice.
         */
        val startBytes: Long = worker.uploadedBytes

        override fun makeAttempt() {

            // With resuming enabled, the stored URL for the upload's fingerprint is reused if
            // present, so the server offset tells how much is already sent.
            val tusUploadStream: TusUploader = tusClient.resumeOrCreateUpload(this.upload)
            tusUploadStream.setChunkSize(
                CreateMediaRequestUploadModel().CHUNK_SIZE_BYTES.toInt()
            )

            // Example: 10 MB from earlier files plus a server offset of 4 MB gives 14 MB before
            // any new chunk.
            worker.uploadedBytes = startBytes + tusUploadStream.offset

            while (!worker.isStopped) {
                // uploadChunk returns the bytes sent, or -1 once the file is fully sent, which
                // ends the loop.
                val processedChunks = tusUploadStream.uploadChunk()
                worker.uploadedBytes += processedChunks

                // Percentage rounded up, e.g. 5 MB of 20 MB gives 25.
                EventBus.getInstance().post(
                    UploadProgress(
                        postId, UploadStatus.UPLOADING,
                        Math.ceil(
                            worker.uploadedBytes.toDouble() / worker.totalBytes.toDouble() * 100
                        ).toInt()
                    )
                )

                if (processedChunks <= -1) {
                    tusUploadStream.finish()
                    return
                }
            }

            // Reached only when the worker is stopped mid-file; uploadFiles2 answers this with a
            // retry and does not count it.
            throw UploadJobException()
        }
    }

    /**
     * secondTime marks the call made after a token refresh, so a 401 is handled by at most one
     * refresh and one repeat.
     */
    private fun uploadMedia(postId: Long, entity: ContentMediaEntity, secondTime: Boolean) {
        val tusClient = TusClient()
        tusClient.uploadCreationURL = URL(
            "${
                ServerUrls.backendUrlFor(
                    preferenceHelper.environment
                )
            }/api/v3/media/tus/upload"
        )

        // A missing external id is sent as an empty header value.
        val tusHeaders = mapOf(
            "Authorization" to preferenceHelper.tokenType + " " + preferenceHelper.accessToken,
            "Media-External-Id" to (entity.externalId ?: "")
        )

        tusClient.headers = tusHeaders
        tusClient.enableResuming(tusURLStore)

        val file = File(entity.path)
        // getUriForFile throws IllegalArgumentException for a file outside the provider's paths,
        // which uploadFiles2 treats as a permanent client-side error.
        val uri = FileProvider.getUriForFile(
            applicationContext, applicationContext.packageName + ".provider", file
        )

        val upload = TusAndroidUpload(uri, applicationContext)

        // The fingerprint combines the URI, the size and the entity id, so a rerun finds the same
        // stored upload URL and resumes.
        val fingerPrint = java.lang.String.format(
            "%s-%d-%d",
            uri.toString(),
            upload.getSize(),
            entity.id
        )
        upload.fingerprint = fingerPrint

        val uploadTask = UploadChunkTask(tusClient, upload, this, postId)

        try {
            uploadTask.makeAttempts()
        }

        catch (cause: ProtocolException) {
            // On the first 401, refresh the credentials once and try the upload again
            if (!secondTime && cause.causingConnection?.responseCode == 401) {
                val call = reAuthenticateAPI.refreshToken(
                    AuthJwtTokenRefreshRequest(
                        preferenceHelper.accessToken ?: "",
                        preferenceHelper.refreshToken ?: ""
                    )
                ).execute()

                if (call.isSuccessful) {
                    preferenceHelper.saveServiceCredentials(
                        call.body()?.accessToken ?: "",
                        call.body()?.refreshToken,
                        call.body()?.tokenType ?: ""
                    )
                    // Resets progress to this file's start before the repeated upload recounts its
                    // bytes.
                    uploadedBytes = uploadTask.startBytes
                    uploadMedia(postId, entity, true)
                } else {
                    // A failed refresh passes the original 401 on, so it is reported as
                    // NOT_AUTHORIZED.
                    throw cause
                }
            } else {
                throw cause
            }
        }
    }

    private fun uploadFiles2(postId: Long): Result {

        val media = loadPostAndMedia(postId)
            ?: return Result.failure()

        val post = media.post
        // Only unfinished items are uploaded, so a retried job continues where the last run
        // stopped.
        val mediaItems: MutableList<ContentMediaEntity> =
            media.media.filter { !it.isComplete }.toMutableList()

        var totalBytes: Long = 0

        // Sizes are read before compression and corrected in compressVideo.
        for (item in mediaItems) {
            totalBytes += File(item.path).length()
        }

        this.totalBytes = totalBytes

        for (item in mediaItems) {

            Log.i("UploadFileWorker", "uploadFiles(): Uploading file: $item")

            try {
                if (post.contentType == "VIDEO") {
                    compressVideo(item, post.postId!!)
                }

                uploadMedia(
                    post.postId!!,
                    item,
                    false
                )

                // Each item is saved as complete right away, so a later failure does not make it
                // upload again.
                item.isComplete = true
                saveMedia(item)

            } catch (jobException: UploadJobException) {
                // A stop by the system does not raise the post's retry counter.
                Log.w(
                    "UploadFileWorker",
                    "Upload job stopped from OS, 10 min gap or some other reason...",
                    jobException
                )
                EventBus.getInstance().post(UploadProgress(post.postId!!, UploadStatus.FAILED))
                return Result.retry()
            }

            catch (e: Exception) {
                Log.e(
                    "UploadFileWorker",
                    "File failed to upload, retry later: $item",
                    e
                )

                // Order matters: UnknownHostException and FileNotFoundException are IOExceptions,
                // so they must be matched before the general IOException branch.
                val exceptionName = when (e) {
                    is ProtocolException -> {
                        if (e.causingConnection?.responseCode == 401) {
                            "NOT_AUTHORIZED"
                        } else {
                            "UPLOAD_REQUEST_ISSUE"
                        }
                    }
                    is UnknownHostException -> "NETWORK_CONNECTION_ISSUE"
                    is CompressionException -> "COMPRESSION_ISSUE"
                    is FileNotFoundException, is IllegalArgumentException -> {
                        Log.e(
                            "UploadFileWorker",
                            "File missing or corrupted on client side, stopped retrying!",
                            e
                        )

                        FirebaseCrashlytics.getInstance()
                            .log("File missing or corrupted on client side, stopped retrying!")
                        FirebaseCrashlytics.getInstance().recordException(e)

                        // Missing or unreadable files can never succeed, so the post is deleted at
                        // once whatever its retry count.
                        cleanUpPost(post, mediaItems)

                        EventBus.getInstance().post(UploadProgress(post.postId!!, UploadStatus.STORY_DELETE))

                        return Result.failure()
                    }
                    is IOException -> "UPLOAD_REQUEST_ISSUE"
                    else -> "UNKNOWN"
                }

                // Network outages are left out of crash reports, though they still count as a
                // retry.
                if (exceptionName != "NETWORK_CONNECTION_ISSUE") {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // Example: a post at retry 5 is raised to 6 and retried; the next failure finds 6
                // > 5 and deletes the post.
                if (post.retry > 5) {
                    FirebaseCrashlytics.getInstance()
                        .log("Exceeded 5 retries for file upload, with status: $exceptionName")
                    FirebaseCrashlytics.getInstance().recordException(e)

                    cleanUpPost(post, mediaItems)

                    EventBus.getInstance().post(UploadProgress(post.postId!!, UploadStatus.STORY_DELETE))

                    return Result.failure()
                }

                post.retry = post.retry + 1
                myoDatabase.postDao().update(post)

                EventBus.getInstance().post(UploadProgress(post.postId!!, UploadStatus.FAILED))

                return Result.retry()
            }
        }

        // Uses all media, including items finished in earlier runs, so every local file and row of
        // the post is removed after a full upload.
        cleanUpPost(post, media.media)

        EventBus.getInstance().post(UploadProgress(post.postId!!, UploadStatus.COMPLETED, post.postId))

        return Result.success()
    }

    companion object {
    }

}
