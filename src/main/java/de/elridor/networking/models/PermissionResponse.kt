/*
 * Holds a permission's id, its name and the module it belongs to.
 */
package de.elridor.networking.models

data class PermissionResponse (
    val id: Int,
    val name: String,
    val module: String
)
