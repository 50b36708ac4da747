/*
 * Wraps a list of default plan responses under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenDefaultPlanResponseItems(
    val items: List<KitchenDefaultPlanResponse>
)
