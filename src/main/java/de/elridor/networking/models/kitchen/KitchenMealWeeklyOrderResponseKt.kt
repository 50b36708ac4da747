/*
 * Flattens a weekly order response into a KitchenWeekOrder; the resident profile is not carried
 * over.
 */
@file:JvmName("KitchenMealWeeklyOrderResponseKt")

package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenWeekOrder

fun KitchenMealWeeklyOrderResponse.toKitchenWeekOrder(): KitchenWeekOrder {
    // The complete and incomplete figures come from the resident counts nested under
    // counts.orders.
    return KitchenWeekOrder(
        id,
        activeFrom,
        activeTo,
        counts.orders.residents.complete,
        counts.orders.residents.incomplete,
        specialRequest
    )
}
