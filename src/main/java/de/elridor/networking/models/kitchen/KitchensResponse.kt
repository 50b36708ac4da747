/*
 * Wraps a list of KitchenResponse entries under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchensResponse(
    val items: List<KitchenResponse>,
)
