/*
 * Describes a new story: its content, type, tagged residents and node ids, plus an offline flag
 * and an optional device creation time.
 */
package de.elridor.networking.models

import java.time.LocalDateTime

data class StoryRequestJson(
    val content: StoryContentRequestJson,
    val type: String,
    val taggedResidentIds: List<Long>,
    val nodeIds: List<Long>,
    val isOffline: Boolean,
    val deviceCreatedOn: LocalDateTime?
)
