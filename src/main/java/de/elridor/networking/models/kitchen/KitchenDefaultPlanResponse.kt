/*
 * Describes one default plan: its meal, its categories with their items, and the date it takes
 * effect.
 */
package de.elridor.networking.models.kitchen

import java.time.LocalDate

data class KitchenDefaultPlanResponse(
    val id: Long,
    val meal: KitchenDefaultPlanMealResponse,
    val categories: List<KitchenDefaultPlanCategoryResponse>,
    val activeFrom: LocalDate
)
