package app.feed2

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.elridor.networking.upload.worker.UploadMediaWorker
import java.util.concurrent.TimeUnit

class MediaUploadScheduler(
    private val context: Context
) {
    /**
     * KEEP means a post that already has unfinished media upload work under its name keeps that
     * work, and the new request is dropped.
     */
    private fun enqueueUniqueWork(name: String, delayWorkRequest: OneTimeWorkRequest) {
        WorkManager.getInstance(context)
            .beginUniqueWork(name, ExistingWorkPolicy.KEEP, delayWorkRequest)
            .enqueue()
    }

    fun enqueueUpload(postId: Long) {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val inputData = Data
            .Builder()
            .putLong("WORKER_DATA_KEY", postId)
            .build()
        // Linear backoff: retry n waits n × 30 s, so the third retry waits 90 s.
        val delayWorkRequest = OneTimeWorkRequest
            .Builder(UploadMediaWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            .build()
        enqueueUniqueWork("media_$postId", delayWorkRequest)
    }

    /**
     * Cancels the unique media upload work queued by this scheduler for this id.
     */
    fun cancelUpload(postId: Long) {
        WorkManager.getInstance(context).cancelUniqueWork("media_$postId")
    }

    /**
     * Cancels all unfinished WorkManager work in the app, not only media uploads.
     */
    fun cancelAll() {
        WorkManager.getInstance(context).cancelAllWork()
    }

    /**
     * An empty list queues nothing. Repeated ids queue once, because KEEP ignores the later calls.
     */
    fun enqueueUploads(postIds: List<Long>) {
        postIds.forEach {
            enqueueUpload(it)
        }
    }
}
