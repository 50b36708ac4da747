/*
 * Carries one meal's id, name, sort position, deletion flag and optional category list.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealResponse(
    val id: Long,
    val name: String,
    val sortIndex: Int,
    val isDeleted: Boolean,
    val categories: List<KitchenMealCategoryResponse>?
)
