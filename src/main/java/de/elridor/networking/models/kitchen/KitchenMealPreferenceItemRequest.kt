/*
 * Request entry that sends a count for the item with this id.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealPreferenceItemRequest(
    val id: Long,
    val count: Int
)
