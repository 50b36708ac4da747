/*
 * Carries a publish-session id that defaults to the epoch milliseconds at construction time.
 */
package de.elridor.events.model

import java.time.Instant

import com.google.gson.annotations.SerializedName

data class EventPublishSession(
    @SerializedName(value = "publish-session")
    val publishSession: Long = Instant.now().toEpochMilli()
)
