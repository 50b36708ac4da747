/*
 * Bridges an RxJava ObservableSource into a Flow. Each collection subscribes anew, pushes items
 * with a blocking send, and closes the channel on error or completion. Cancelling the collector
 * disposes the stored Disposable.
 */
package app.zalletec

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

// Helper extension: ObservableSource<T> -> cold Flow<T>
fun <T> ObservableSource<T>.toFlow(): Flow<T> = channelFlow {
    val ref = AtomicReference<Disposable?>()

    val observer = object : Observer<T> {
        // Only the first Disposable is kept and any later one is disposed. Once awaitClose has
        // stored the disposed marker, a late subscription is disposed at once.
        override fun onSubscribe(d: Disposable) { if (!ref.compareAndSet(null, d)) d.dispose() }
        override fun onNext(item: T & Any) {
            try {
                trySendBlocking(item)
            } catch (e: InterruptedException) {
                // an interrupted blocking send drops the element
            }
        }
        override fun onError(e: Throwable) { close(e) }
        override fun onComplete() { close() }
    }
    subscribe(observer)

    awaitClose { ref.getAndSet(Disposables.disposed())?.dispose() }
}
