package de.elridor.events.model

import java.time.Instant

import com.google.gson.annotations.SerializedName as c_2

/**
 * The default timestamp is taken when each instance is built, in epoch milliseconds.
 */
data class EventPublishSession(
    @c_2(value = "publish-session")
    val publishSession: Long = Instant.now().toEpochMilli()
)
