/*
 * Holds one default-plan category with its deletion flag and its nested item responses.
 */
package de.elridor.networking.models.kitchen

data class KitchenDefaultPlanCategoryResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean,
    val items: List<KitchenDefaultPlanItemResponse>
)
