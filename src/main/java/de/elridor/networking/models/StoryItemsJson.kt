/*
 * Wraps one page of story items together with its pagination data.
 */
package de.elridor.networking.models

public data class StoryItemsJson(
    public val items: List<StoryItemJson> = listOf(),
    public val pagination: PaginationJson,
)
