/*
 * Delegates every StateFlow member to upStream, overriding only collect to bracket it with the
 * counter's stop and start calls.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class CountingStateFlow<T>(
    private val subscriptionCounter: SubscriptionCounter,
    private val upStream: StateFlow<T>
) : StateFlow<T> by upStream {
    /**
     * Start runs from finally, since StateFlow collection ends only by cancellation or failure.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        try {
            subscriptionCounter.stop()
            upStream.collect(collector)
        } finally {
            subscriptionCounter.start()
        }
    }
}
