/*
 * Picks a display string resource for a provider from its service type, falling back to a generic
 * one.
 */
package de.elridor.networking.models.services

import app.resources.StringResources

// Maps the provider's service type to a string resource id.
fun ServiceProvider.getReadableName(): Int {
    // Matching is exact and case-sensitive, so any unlisted or differently cased type, such as
    // "pharmacy", gets the generic resource.
    return when (serviceType) {
        "PHARMACY" -> StringResources.notification_service_pharmacy
        "PHYSIOTHERAPIST" -> StringResources.generic_physiotherapist
        "HAIRDRESSER" -> StringResources.generic_hairdresser
        "FLOWER_SHOP" -> StringResources.notification_service_flower_shop
        "KITCHEN" -> StringResources.notification_service_kitchen
        "LAUNDRY" -> StringResources.notification_service_laundry
        else -> StringResources.notification_service_generic
    }
}
