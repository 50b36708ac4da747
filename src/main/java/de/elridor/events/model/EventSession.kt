package de.elridor.events.model

/**
 * An analytics session: its uuid and the SystemClock.elapsedRealtime() at which it was (re)stamped.
 * Stored as JSON in the preferences by AppPreferenceHelper.
 */
data class EventSession(
    val uuid: String,
    val time: Long
)
