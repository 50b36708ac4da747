/*
 * Holds a meal id and its category requests; categories default to an empty list.
 */
package de.elridor.networking.models.kitchen

data class KitchenOrderMealRequest(
    val id: Long,
    val categories: List<KitchenOrderCategoryRequest> = emptyList()
)
