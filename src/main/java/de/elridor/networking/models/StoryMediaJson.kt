/*
 * Groups a media item's ordered previews with an optional full version.
 */
package de.elridor.networking.models

data class StoryMediaJson(val previews: List<StoryMediaItemJson>,
                          val full: StoryMediaItemJson?)
