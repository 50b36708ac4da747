/*
 * Pairs a post with its media; content counts as complete when there is no media or every item is
 * complete.
 */
package de.elridor.networking.models.post

data class PostAndMediaEntity(
    val post: PostEntity,
    val media: List<ContentMediaEntity> = emptyList()
) {
    val isContentComplete: Boolean
        get() = media.isEmpty() || media.all { it.isComplete }
}
