/*
 * Describes one meal item as received and maps it to the app's KitchenMealItem.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenMealItem

data class KitchenMealItemResponse(
    val id: Long,
    val name: String,
    val isDeleted: Boolean,
    val count: Int,
)

/**
 * The name field becomes item, and isDeleted is not carried over.
 */
fun KitchenMealItemResponse.toKitchenItem(): KitchenMealItem {
    return KitchenMealItem(
        id = id,
        item = name,
        count = count,
    )
}
