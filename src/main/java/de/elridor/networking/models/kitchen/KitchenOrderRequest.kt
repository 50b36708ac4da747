/*
 * Bundles a resident id, a date and meal requests; meals default to empty and id to null.
 */
package de.elridor.networking.models.kitchen

import java.time.LocalDate

data class KitchenOrderRequest(
    val residentId: Long,
    val date: LocalDate,
    val meals: List<KitchenOrderMealRequest> = emptyList(),
    val id: Long? = null
)
