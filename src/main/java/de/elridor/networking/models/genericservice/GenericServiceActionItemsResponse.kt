/*
 * Wraps a nullable list of generic service action responses.
 */
package de.elridor.networking.models.genericservice

data class GenericServiceActionItemsResponse(
    val items: List<GenericServiceActionResponse>?,
)
