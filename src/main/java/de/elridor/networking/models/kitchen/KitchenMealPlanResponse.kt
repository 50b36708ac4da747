/*
 * Describes one day's meal plan as received, with its meals, date and deleted and completed flags.
 */
package de.elridor.networking.models.kitchen

import java.time.LocalDate

data class KitchenMealPlanResponse(
    val id: Long,
    val meals: List<KitchenMealResponse>,
    val date: LocalDate,
    val isDeleted: Boolean,
    val isCompleted: Boolean,
)
