/*
 * Request body that carries only the new password for a password reset.
 */
package de.elridor.networking.models.user

data class ResetPasswordRequest(val password: String)
