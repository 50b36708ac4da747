/*
 * Queues a one-time WorkManager upload of a story's generic action, run by
 * UploadGenericActionWorker once a network is connected, under a per-story unique name.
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
import de.elridor.networking.upload.worker.UploadGenericActionWorker
import java.util.concurrent.TimeUnit

class GenericActionUploadScheduler(
    private val context: Context
) {
    /**
     * KEEP drops a new request while work with the same name is unfinished, so repeat calls for
     * one story do not stack.
     */
    private fun enqueueUniqueWork(name: String, delayWorkRequest: OneTimeWorkRequest) {
        WorkManager.getInstance(context)
            .beginUniqueWork(name, ExistingWorkPolicy.KEEP, delayWorkRequest)
            .enqueue()
    }

    /**
     * A null storyId is sent to the worker as 0 but queued under the name "generic_null". So null
     * and 0 share the input value but not the unique name.
     */
    fun enqueueUpload(storyId: Int?) {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val inputData = Data
            .Builder()
            .putInt("GENERIC_SERVICE_STORY_WORKER_DATA_KEY", storyId ?: 0)
            .build()
        // Linear backoff spaces retries by 30 000 ms times the attempt count: 30 s, then 60 s,
        // then 90 s.
        val delayWorkRequest = OneTimeWorkRequest
            .Builder(UploadGenericActionWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            .build()
        // The "generic_" prefix keeps this name apart from other work named by the same id digits.
        enqueueUniqueWork("generic_$storyId", delayWorkRequest)
    }
}
