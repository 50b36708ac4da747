/*
 * Identifies a category by id with its item requests, which default to empty.
 */
package de.elridor.networking.models.kitchen

data class KitchenOrderCategoryRequest(
    val id: Long,
    val items: List<KitchenOrderItemRequest> = emptyList()
)
