/*
 * Pairs a role's integer id with its name as an immutable value.
 */
package de.elridor.networking.models

data class UserProfileRoleJson(
    val id: Int,
    val name: String
)
