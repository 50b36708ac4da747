/*
 * Story update body; if taggedResidentIds is omitted, an empty list is sent rather than null.
 */
package de.elridor.networking.models

data class StoryUpdateRequestJson(
    val content: StoryUpdateContentRequestJson,
    val taggedResidentIds: List<Long> = emptyList(),
    val nodeIds: List<Long>,
    val status: String,
)
