package de.elridor.events.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds a single non-null response count under "response-count".
 */
data class EventResponseCount(
    @c_2(value = "response-count")
    val count: Int
)
