/*
 * Holds a story's description and type, an optional title, and media that defaults to empty.
 */
package de.elridor.networking.models

data class StoryContentJson(
    val description: String,
    val media: List<StoryMediaJson> = emptyList(),
    val type: String,
    val title: String? = null,
)
