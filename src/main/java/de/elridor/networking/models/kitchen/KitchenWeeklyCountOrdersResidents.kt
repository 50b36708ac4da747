/*
 * Holds complete, incomplete and total resident counts as plain integers.
 */
package de.elridor.networking.models.kitchen

data class KitchenWeeklyCountOrdersResidents(
    val complete: Int,
    val incomplete: Int,
    val total: Int
)
