/*
 * Response describing a meal with a sort index, a deletion flag and its nested categories.
 */
package de.elridor.networking.models.kitchen

data class KitchenPreferenceMealResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean,
    val sortIndex: Int,
    val categories: List<KitchenPreferenceCategoryResponse>
)
