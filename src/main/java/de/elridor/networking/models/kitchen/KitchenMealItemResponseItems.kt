/*
 * Wraps a list of meal item responses under one items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealItemResponseItems(
    val items: List<KitchenMealItemResponse>,
)
