/*
 * Wraps the resident order counts under a single residents field.
 */
package de.elridor.networking.models.kitchen

data class KitchenWeeklyCountOrders(
    val residents: KitchenWeeklyCountOrdersResidents
)
