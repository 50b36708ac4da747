/*
 * Wraps a list of meal plan responses under one items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealPlanResponseItems(
    val items: List<KitchenMealPlanResponse>,
)
