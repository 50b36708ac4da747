/*
 * Request body that carries a single message text.
 */
package de.elridor.networking.models.services

data class MessageRequest(
    val message: String
)
