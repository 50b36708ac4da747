/*
 * Outermost level of the preference request: a meal id holds categories, and each category holds
 * item counts.
 */
package de.elridor.networking.models.kitchen

data class KitchenMealPreferenceMealRequest(
    val id: Long,
    val categories : List<KitchenMealPreferenceCategoryRequest>
)
