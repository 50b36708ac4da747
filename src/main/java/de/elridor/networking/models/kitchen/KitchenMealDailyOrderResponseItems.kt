/*
 * Wraps a list of daily meal order responses under one items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealDailyOrderResponseItems(
    val items: List<KitchenMealDailyOrderResponse>,
)
