/*
 * Pairs a user's custom and organization node counts as immutable values.
 */
package de.elridor.networking.models

data class UserNodesCountJson(
    val custom: Long,
    val organization: Long
)
