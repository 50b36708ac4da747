/*
 * Holds two integer counts, named custom and organization.
 */
package de.elridor.networking.models

data class NodesResponse(
    val custom: Int,
    val organization: Int
)
