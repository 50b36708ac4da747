/*
 * Maps a service provider response to a Kitchen, keeping a null order deadline null.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.Kitchen

fun KitchenServiceProviderResponse.toKitchen(): Kitchen = Kitchen(
    id = id,
    orderRhythmInWeeks = orderRhythmInWeeks,
    orderDeadline = orderDeadline?.toKitchenOrderDeadline(),
    isDeleted = isDeleted
)
