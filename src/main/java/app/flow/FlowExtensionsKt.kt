/*
 * Lets any flow report its collections to a SubscriptionCounter through CountingCollector.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.countSubscriptions(subscribedCounter: SubscriptionCounter): Flow<T> {
    return CountingCollector(subscribedCounter, this)
}
