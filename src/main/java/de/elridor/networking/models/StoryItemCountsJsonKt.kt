/*
 * Builds PostCounts, converting comments only when present and passing reactions through
 * unchanged, even when null.
 */
@file:JvmName("StoryItemCountsJsonKt")

package de.elridor.networking.models

import de.elridor.networking.models.post.PostCounts

fun StoryItemCountsJson.toPostCounts() = PostCounts(
    comment?.let { it.toPostCommentCounts() },
    reactions
)
