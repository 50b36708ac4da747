package tracking

import analytics.AnalyticsEventSender
import analytics.track

/**
 * Sends an event with no entity; the sort order, if any, goes out as the event's extra parameters.
 */
fun AnalyticsEventSender.trackEntityEvent(eventName: String, sortOrder: Any?) {
    track(eventName, sortOrder)
}
