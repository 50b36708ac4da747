package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.Kitchen

/**
 * orderRepeatInterval takes orderRhythmInWeeks unchanged, so it counts weeks.
 */
fun KitchenServiceProviderResponse.toKitchen(): Kitchen = Kitchen(
    id = id,
    orderRepeatInterval = orderRhythmInWeeks,
    orderDeadline = orderDeadline?.toKitchenOrderDeadline(),
    isDeleted = isDeleted
)
