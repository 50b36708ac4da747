/*
 * Immutable pair of an item id and a count, with no range checks on either.
 */
package de.elridor.networking.models.kitchen

data class KitchenOrderItemRequest(
    val id: Long,
    val count: Int
)
