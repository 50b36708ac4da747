package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * stop() counts a subscriber in and marks Subscribed at once. start() counts one out, and when the
 * last leaves it marks Unsubscribed only after stopTimeout milliseconds.
 */
internal class SharingController(
        private val scope: CoroutineScope,
        private val stopTimeout: Long
) : SubscriptionCounter {

    /**
     * Starts as Unsubscribed, matching a count of zero.
     */
    private val subscriptionCount = MutableStateFlow(SubscriptionStatus.Unsubscribed)

    private val subscriptionCountReadOnly: Flow<SubscriptionStatus> = subscriptionCount.asStateFlow()

    // Number of active subscribers; the field updater looks this field up by its name.
    @Volatile
    private var e = 0

    private val mutex = Mutex()

    // Pending job that resets the status; the field updater looks this field up by its name.
    @Volatile
    private var g: Any? = null

    companion object {
        private val subscriptionCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SharingController::class.java, "e")

        private val sharingJobUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SharingController::class.java, Any::class.java, "g")
    }


    override suspend fun start() {
        // Lock the mutex so that we can't Subscribe and Unsubscribe at the same time.
        mutex.withLock {
            // Decrement the subscriber count, never going below zero.
            var previous: Int
            do {
                previous = e
                val next = if (previous > 0) previous - 1 else 0
            } while (!subscriptionCountUpdater.compareAndSet(this, previous, next))
            // previous == 1 means this call took the count from one to zero. At zero it stays zero
            // and no reset job starts.
            if (previous == 1) {

                // The last subscriber left: reset the status to Unsubscribed after the
                // timeout, replacing any pending reset job.
                (sharingJobUpdater.getAndSet(this, scope.launch {
                    delay(stopTimeout)
                    // Reached only if the job is not cancelled during the delay, so a stop()
                    // within the timeout keeps the status Subscribed.
                    subscriptionCount.value = SubscriptionStatus.Unsubscribed
                }) as Job?)?.cancel()
            }
        }
    }

    override suspend fun stop() {
        mutex.withLock {
            // Counting, cancelling and marking Subscribed happen under the same mutex as start(),
            // so the pending job cannot be swapped in between.
            subscriptionCountUpdater.incrementAndGet(this)
            // let's cancel a job if it is still running
            (sharingJobUpdater.getAndSet(this, null) as Job?)?.cancel()
            subscriptionCount.value = SubscriptionStatus.Subscribed
        }
    }
}
