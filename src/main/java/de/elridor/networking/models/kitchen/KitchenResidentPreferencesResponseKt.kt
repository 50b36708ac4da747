/*
 * Converts resident meal preference responses into a domain tree: resident preferences hold meals,
 * meals hold categories, and categories hold items. Each level calls the converter for the level
 * below, and deleted flags are copied rather than filtered out.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.toNode
import de.elridor.networking.models.kitchen.model.KitchenMealPreferences
import de.elridor.networking.models.kitchen.model.KitchenPreferenceCategory
import de.elridor.networking.models.kitchen.model.KitchenPreferenceItem
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference

fun KitchenPreferenceCategoryResponse.toKitchenCategoryPreference(): KitchenPreferenceCategory =
    KitchenPreferenceCategory(
        id = this.id,
        categoryName = this.name,
        items = this.items.map { it.toKitchenItemPreference() },
        isDeleted = this.isDeleted
    )

fun KitchenPreferenceItemResponse.toKitchenItemPreference(): KitchenPreferenceItem =
    KitchenPreferenceItem(
        id = this.id,
        itemName = this.name,
        count = this.count,
        isDeleted = this.isDeleted
    )

fun KitchenPreferenceMealResponse.toKitchenPreferenceMeal(): KitchenMealPreferences =
    KitchenMealPreferences(
        id = this.id,
        mealName = this.name,
        isDeleted = this.isDeleted,
        sortIndex = this.sortIndex,
        categories = this.categories.map { it.toKitchenCategoryPreference() }
    )

/**
 * Meals are sorted by sortIndex before mapping, while categories and items keep their received
 * order. sortedBy is stable, so meals with indexes 2, 0, 2 come out as 0, 2, 2 with the two 2s in
 * their original order.
 */
fun KitchenResidentPreferencesResponse.toKitchenResidentPreferences() =
    KitchenResidentMealPreference(
        resident = this.resident.let {
            // Only the first of the resident's nodes is kept, so a missing or empty node list
            // leaves node null. imageUrl is null when the profile image or its preview is absent.
            KitchenResident(
                id = it.id!!,
                fullName = it.fullName,
                imageUrl = it.profileImage?.preview?.url,
                node = it.nodes?.firstOrNull()?.toNode(),
                note = it.notes
            )
        },
        meals = this.meals.sortedBy { it.sortIndex }.map { it.toKitchenPreferenceMeal() }
    )
