/*
 * Maps a meal response to a KitchenMeal, dropping sortIndex and isDeleted and turning a null
 * category list into an empty one.
 */
@file:JvmName("KitchenMealResponseKt")

package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenMeal

fun KitchenMealResponse.toKitchenMeal(): KitchenMeal {
    return KitchenMeal(
        id,
        name,
        categories?.map { it.toKitchenCategory() } ?: emptyList()
    )
}
