/*
 * Wraps a list of weekly order responses under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealWeeklyOrderResponseItems(
    val items: List<KitchenMealWeeklyOrderResponse>
)
