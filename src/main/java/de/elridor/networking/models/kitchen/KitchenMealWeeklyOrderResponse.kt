/*
 * Holds one resident's weekly meal order: its id, special request, resident profile, active date
 * range and nested counts.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.ResidentProfileJson
import java.time.LocalDate

data class KitchenMealWeeklyOrderResponse(
    val id: Long,
    val specialRequest: String,
    val resident: ResidentProfileJson,
    val activeFrom: LocalDate,
    val activeTo: LocalDate,
    val counts: KitchenWeeklyCounts,
)
