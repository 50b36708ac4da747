/*
 * Queues a one-time WorkManager upload of a story's integration complaint, run by
 * UploadIntegrationComplaintWorker once a network is connected, with linear 30-second retry
 * backoff.
 */
package app.feed2

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.elridor.networking.upload.worker.UploadIntegrationComplaintWorker
import java.util.concurrent.TimeUnit

class IntegrationComplaintUploadScheduler(private val context: Context) {

    /**
     * KEEP drops a new request while same-named work is unfinished.
     */
    private fun enqueueUniqueWork(name: String, delayWorkRequest: OneTimeWorkRequest) {
        WorkManager.getInstance(context)
            .beginUniqueWork(name, ExistingWorkPolicy.KEEP, delayWorkRequest)
            .enqueue()
    }

    fun enqueueUpload(storyId: Int?) {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // A null storyId is written as 0, so the worker sees null and 0 alike.
        val inputData = Data
            .Builder()
            .putInt("SERVICE_STORY_WORKER_DATA_KEY", storyId ?: 0)
            .build()
        val delayWorkRequest = OneTimeWorkRequest
            .Builder(UploadIntegrationComplaintWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            .build()
        // The name is the bare id with no prefix: null gives the name "null", and 42 gives "42".
        enqueueUniqueWork(storyId.toString(), delayWorkRequest)
    }
}
