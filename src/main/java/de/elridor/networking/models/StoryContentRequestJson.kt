/*
 * Describes new story content; media requests default to empty, while external ids must be given.
 */
package de.elridor.networking.models

import de.elridor.networking.models.services.CreateMediaRequest

data class StoryContentRequestJson(
    val type: String,
    val description: String,
    val mediaExternalIds: List<String>,
    val media: List<CreateMediaRequest> = emptyList()
)
