package de.elridor.events.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a single client id string for an event entity.
 */
data class EventEntityClientId(
    @c_2(value = "entity_client_id")
    val entityClientId: String
)
