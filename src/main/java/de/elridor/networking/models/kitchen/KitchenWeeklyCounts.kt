/*
 * Top-level weekly counts, nesting order counts, which in turn nest resident counts.
 */
package de.elridor.networking.models.kitchen

data class KitchenWeeklyCounts(
    val orders: KitchenWeeklyCountOrders
)
