package analytics

/**
 * Sends an event with no entity; the payload, if any, goes out as the event's extra parameters.
 */
fun AnalyticsEventSender.track(eventName: String, payload: Any? = null) {
    trackEntityEvent(eventName, extraParams = payload)
}

/**
 * Sends an event with no entity through the given sender.
 */
fun logEvent(sender: AnalyticsEventSender, eventName: String) {
    sender.trackEvent(eventName)
}
