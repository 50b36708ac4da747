/*
 * Holds a resident id together with an integer order count for that resident.
 */
package de.elridor.networking.models.kitchen

data class KitchenWeeklyMealResidentOrderCount(
    val residentId: Long,
    val count: Int,
)
