/*
 * Immutable response holding a category's id, name, nested items and deletion flag.
 */
package de.elridor.networking.models.kitchen

data class KitchenPreferenceCategoryResponse(
    val id: Long,
    val name: String,
    val items: List<KitchenPreferenceItemResponse>,
    val isDeleted: Boolean
)
