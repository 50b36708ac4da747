/*
 * Carries a kitchen's id, name and deletion flag from the network.
 */
package de.elridor.networking.models.kitchen

data class KitchenResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean,
)
