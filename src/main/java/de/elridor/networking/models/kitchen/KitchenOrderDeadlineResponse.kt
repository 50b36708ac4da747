/*
 * Holds an order deadline as a weekday plus a time carrying its UTC offset.
 */
package de.elridor.networking.models.kitchen

import java.time.DayOfWeek
import java.time.OffsetTime

data class KitchenOrderDeadlineResponse(
    val dayOfWeek: DayOfWeek,
    val time: OffsetTime,
)
