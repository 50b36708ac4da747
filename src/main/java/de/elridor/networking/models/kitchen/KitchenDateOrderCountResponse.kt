/*
 * Carries one date and its order count, which defaults to zero when omitted.
 */
package de.elridor.networking.models.kitchen

import java.time.LocalDate

data class KitchenDateOrderCountResponse(
    val date: LocalDate,
    val count: Int = 0
)
