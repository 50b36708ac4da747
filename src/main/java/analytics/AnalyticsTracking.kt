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

/**
 * Sends an event about an entity; the payload, if any, goes out as the event's extra parameters.
 */
fun AnalyticsEventSender.trackEvent(eventName: String, entityName: String?, entityId: Long?, payload: Any? = null) {
    trackEntityEvent(eventName, entityName, entityId, payload)
}

/**
 * Sends an event about an entity through the given sender.
 */
fun trackEntityEvent(sender: AnalyticsEventSender, eventName: String, entityName: String?, entityId: Long?) {
    sender.trackEntityEvent(eventName, entityName, entityId)
}
