/*
 * Wraps a list of per-resident order counts under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenWeeklyMealResidentOrderCountItems(
    val items: List<KitchenWeeklyMealResidentOrderCount>
)
