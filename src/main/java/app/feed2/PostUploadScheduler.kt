package app.feed2

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.elridor.networking.upload.worker.UploadFileWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the post upload as unique work named after the post id, so repeat calls for a post
 * still pending or running add nothing.
 */
class PostUploadScheduler(
    private val context: Context
){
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
        // LINEAR backoff multiplies 30 s by the attempt count: a retried run waits 30 s, then 60
        // s, then 90 s.
        val delayWorkRequest = OneTimeWorkRequest
            .Builder(UploadFileWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            .build()
        // KEEP ignores this request while work with the same name is unfinished. The "post_" prefix
        // keeps the name apart from other schedulers' work for the same id digits.
        enqueueUniqueWork("post_$postId", delayWorkRequest)
    }

}
