/*
 * Immutable response with an item's id, name, count and deletion flag.
 */
package de.elridor.networking.models.kitchen

data class KitchenPreferenceItemResponse(
    val id: Long,
    val name: String,
    val count: Int,
    val isDeleted: Boolean
)
