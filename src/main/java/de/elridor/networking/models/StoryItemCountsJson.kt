/*
 * Groups a story item's comment and reaction counts; either may be null.
 */
package de.elridor.networking.models

import de.elridor.networking.models.post.ReactionCounts

data class StoryItemCountsJson(
    val comment: CommentCountJson?,
    val reactions: ReactionCounts?,
)
