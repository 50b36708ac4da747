/*
 * Copies weekday and time unchanged into a KitchenOrderDeadline, which computes each week's actual
 * deadline from them.
 */
@file:JvmName("KitchenOrderDeadlineResponseKt")

package de.elridor.networking.models.kitchen

fun KitchenOrderDeadlineResponse.toKitchenOrderDeadline(): KitchenOrderDeadline {
    return KitchenOrderDeadline(
        dayOfWeek = dayOfWeek,
        time = time
    )
}
