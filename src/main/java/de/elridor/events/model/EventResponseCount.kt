/*
 * Holds one count that Gson maps under the response-count key.
 */
package de.elridor.events.model

import com.google.gson.annotations.SerializedName

data class EventResponseCount(
    @SerializedName(value = "response-count")
    val count: Int
)
