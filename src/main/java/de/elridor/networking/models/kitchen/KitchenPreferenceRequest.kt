/*
 * Pairs a kitchen id with a list of meal preference requests.
 */
package de.elridor.networking.models.kitchen

data class KitchenPreferenceRequest(
    val kitchenId: Long,
    val meals: List<KitchenMealPreferenceMealRequest>
)
