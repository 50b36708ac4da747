/*
 * Holds one default-plan meal: an identifier, a display name and a deletion flag.
 */
package de.elridor.networking.models.kitchen

data class KitchenDefaultPlanMealResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean
)
