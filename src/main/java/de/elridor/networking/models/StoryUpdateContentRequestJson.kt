/*
 * Update content where description defaults to empty and the media id list may be null.
 */
package de.elridor.networking.models

data class StoryUpdateContentRequestJson(
    val description: String = "",
    val mediaExternalIds: List<String>?
)
