/*
 * Turns a complaint reason's name key into a localized label read from the app's string resources.
 */
@file:JvmName("ComplaintGroundKt")

package de.elridor.networking.models.services

import android.content.Context
import de.elridor.R

/**
 * Matching is exact string equality on name, so a key with different casing or extra whitespace is
 * not recognised.
 */
fun ComplaintGround.getName(context: Context): String {
    // Each known key picks its own string resource, and any name not listed falls through to
    // R.string.other, so an unlisted reason still gets a label; for example
    // "laundry.complaint.reason.quality" gives R.string.quality.
    return when (name) {
        "laundry.complaint.reason.not_completed" -> context.getString(R.string.not_completed)
        "laundry.complaint.reason.item_missing" -> context.getString(R.string.item_missing)
        "laundry.complaint.reason.wrong_delivery" -> context.getString(R.string.wrong_delivery)
        "laundry.complaint.reason.incorrectly_processed" -> context.getString(R.string.incorrectly_processed)
        "laundry.complaint.reason.invoicing_mistake" -> context.getString(R.string.invoicing_mistake)
        "laundry.complaint.reason.adherence_to_schedules" -> context.getString(R.string.adherence_to_schedules)
        "laundry.complaint.reason.difference" -> context.getString(R.string.difference)
        "laundry.complaint.reason.compartment_service" -> context.getString(R.string.compartment_service)
        "laundry.complaint.reason.quality" -> context.getString(R.string.quality)
        "laundry.complaint.reason.insufficient_support" -> context.getString(R.string.insufficient_support)
        "laundry.complaint.reason.container" -> context.getString(R.string.container)
        else -> context.getString(R.string.other)
    }
}
