/*
 * Pairs a role's numeric id with its name as an immutable value.
 */
package de.elridor.networking.models

data class RoleJsonResponse(
    val id: Long,
    val name: String
)
