/*
 * Turns an integration type's name key into a label from the app's string resources.
 */
@file:JvmName("IntegrationTypeKt")

package de.elridor.networking.models.services

import android.content.Context
import app.resources.ResourceIds3

fun IntegrationType.getName(context: Context): String {
    // Keys must match exactly. Any other name, including an empty one, falls back to the
    // resident_laundry string.
    return when(this.name) {
        "laundry.type.workwear" -> context.getString(ResourceIds3.workwear)
        "laundry.type.flat_linen" -> context.getString(ResourceIds3.flat_linen)
        "laundry.type.resident_laundry" -> context.getString(ResourceIds3.resident_laundry)
        else -> context.getString(ResourceIds3.resident_laundry)
    }
}
