/*
 * Holds one default-plan item: an identifier, a display name and a deletion flag.
 */
package de.elridor.networking.models.kitchen

data class KitchenDefaultPlanItemResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean
)
