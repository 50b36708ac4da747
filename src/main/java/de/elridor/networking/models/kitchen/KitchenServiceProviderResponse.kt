/*
 * Carries a kitchen provider's order rhythm in weeks and its optional deadline.
 */
package de.elridor.networking.models.kitchen

data class KitchenServiceProviderResponse(
    val id: Long,
    val orderRhythmInWeeks: Int,
    val orderDeadline: KitchenOrderDeadlineResponse?,
    val isDeleted: Boolean,
)
