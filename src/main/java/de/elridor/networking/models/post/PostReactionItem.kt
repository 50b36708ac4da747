/*
 * Holds one reaction on a story, with its optionally known reacting user.
 */
package de.elridor.networking.models.post

data class PostReactionItem(
    val id: Long,
    val storyId: Long,
    val type: String,
    val createdOn: String,
    val createdBy: PostReactionUser?
)
