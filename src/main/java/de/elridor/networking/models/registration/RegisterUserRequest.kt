/*
 * Carries a token and a password for a user registration request.
 */
package de.elridor.networking.models.registration

data class RegisterUserRequest(
    val token: String,
    val password: String,
)
