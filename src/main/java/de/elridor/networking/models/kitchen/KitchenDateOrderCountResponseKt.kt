/*
 * Converts a per-date order count response into the model type, copying date and count unchanged.
 */
@file:JvmName("KitchenDateOrderCountResponseKt")

package de.elridor.networking.models.kitchen

import de.elridor.networking.models.kitchen.model.KitchenDateOrderCount

fun KitchenDateOrderCountResponse.toKitchenDateOrderCount() =
    KitchenDateOrderCount(
        date = date,
        count = count
    )
