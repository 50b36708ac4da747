/*
 * Holds one decoded story item with its content, tagged residents, node ids, counts, creation
 * times and optional creator.
 */
package de.elridor.networking.models

import java.time.LocalDateTime

/**
 * nodeIds is the only mutable field, and list fields default to empty.
 */
public data class StoryItemJson(
    public val id: Long,
    public val content: StoryContentJson,
    public val taggedResidents: List<StoryUserJson> = listOf(),
    public var nodeIds: List<Long> = listOf(),
    public val type: String,
    public val status: String,
    public val inProgress: Boolean,
    public val counts: StoryItemCountsJson,
    public val createdOn: LocalDateTime,
    public val deviceCreatedOn: LocalDateTime?,
    public val createdBy: StoryUserJson? = null,
)
