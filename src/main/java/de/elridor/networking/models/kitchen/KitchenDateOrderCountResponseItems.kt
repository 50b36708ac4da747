/*
 * Wraps a list of per-date order counts under a single items field.
 */
package de.elridor.networking.models.kitchen

data class KitchenDateOrderCountResponseItems(
    val items: List<KitchenDateOrderCountResponse>
)
