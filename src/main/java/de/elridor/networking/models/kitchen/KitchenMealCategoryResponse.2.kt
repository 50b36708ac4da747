package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenMealCategory

/**
 * A null item list becomes empty, so callers never receive null items.
 */
fun KitchenMealCategoryResponse.toKitchenCategory(): KitchenMealCategory {
    return KitchenMealCategory(
        id = id,
        name = name,
        items = items?.map { it.toKitchenItem() } ?: emptyList()
    )
}
