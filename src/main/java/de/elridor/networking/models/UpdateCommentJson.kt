/*
 * Request body holding the new message text of a comment.
 */
package de.elridor.networking.models

data class UpdateCommentJson(
    val message: String,
)
