/*
 * Request part that pairs a category id with the item counts sent for it.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealPreferenceCategoryRequest(
    val id: Long,
    val items : List<KitchenMealPreferenceItemRequest>
)
