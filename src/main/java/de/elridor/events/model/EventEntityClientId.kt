/*
 * Holds one entity client id, which Gson maps under entity_client_id.
 */
package de.elridor.events.model

import com.google.gson.annotations.SerializedName

data class EventEntityClientId(
    @SerializedName(value = "entity_client_id")
    val entityClientId: String
)
