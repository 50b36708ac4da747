/*
 * Wraps a single non-null comment message for a generic action.
 */
package de.elridor.networking.models.genericservice

data class GenericActionCommentRequest(
    val message: String,
)
