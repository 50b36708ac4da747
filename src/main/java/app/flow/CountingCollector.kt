/*
 * Wraps a flow so each collection calls the counter's stop before collecting and start afterwards,
 * even on failure or cancellation.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountingCollector<T>(
    private val subscriptionCounter: SubscriptionCounter,
    private val upStream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            subscriptionCounter.stop()
            upStream.collect(collector)
        } finally {
            subscriptionCounter.start()
        }
    }
}
