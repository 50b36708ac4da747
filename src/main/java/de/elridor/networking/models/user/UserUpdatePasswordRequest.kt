/*
 * Request body for changing a password, sending the current password together with the
 * replacement.
 */
package de.elridor.networking.models.user

data class UserUpdatePasswordRequest(
        val currentPassword: String,
        val newPassword: String
)
