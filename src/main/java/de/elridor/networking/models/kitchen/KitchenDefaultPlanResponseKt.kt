/*
 * Converts default-plan response types into model types. The category mapper calls the item mapper
 * on each nested item. Every mapper copies the id and passes name on under a model-specific field
 * name, and none passes on the deletion flag.
 */
@file:JvmName("KitchenDefaultPlanResponseKt")

package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenDefaultPlanCategory
import de.elridor.networking.models.kitchen.model.KitchenDefaultPlanItem
import de.elridor.networking.models.kitchen.model.KitchenDefaultPlanMeal

fun KitchenDefaultPlanMealResponse.toKitchenDefaultPlanMeal() =
    KitchenDefaultPlanMeal(
        id = id,
        mealName = name
    )

fun KitchenDefaultPlanItemResponse.toKitchenDefaultPlanItem() =
    KitchenDefaultPlanItem(
        id = id,
        itemName = name
    )

/**
 * Items keep their order; an empty items list gives a category with no items.
 */
fun KitchenDefaultPlanCategoryResponse.toKitchenDefaultPlanCategory() =
    KitchenDefaultPlanCategory(
        id = id,
        categoryName = name,
        items = items.map { it.toKitchenDefaultPlanItem() }
    )
