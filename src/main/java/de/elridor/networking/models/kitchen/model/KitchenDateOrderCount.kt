/*
 * Holds a date together with an integer order count for that date.
 */
package de.elridor.networking.models.kitchen.model

import java.time.LocalDate

data class KitchenDateOrderCount(
    val date: LocalDate,
    val count: Int,
)
