/*
 * Wraps a list of meal responses under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealResponseItems(
    val items: List<KitchenMealResponse>
)
