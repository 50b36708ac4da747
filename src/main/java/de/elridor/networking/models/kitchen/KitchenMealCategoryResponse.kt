/*
 * Defines a meal category response with several optional fields and maps it to the model category.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenMealCategory

data class KitchenMealCategoryResponse(
    val id: Long,
    val name: String,
    val isRequiredInOffer: Boolean?,
    val sortIndex: Int?,
    val isDeleted: Boolean,
    val items: List<KitchenMealItemResponse>?
)

/**
 * A null items list becomes an empty list, so the model never holds null items; the
 * required-in-offer flag, the sort index and the deletion flag are not passed on.
 */
fun KitchenMealCategoryResponse.toKitchenCategory(): KitchenMealCategory {
    return KitchenMealCategory(
        id = id,
        category = name,
        items = items?.map { it.toKitchenItem() } ?: emptyList()
    )
}
