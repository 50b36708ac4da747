package de.elridor.networking.models

/**
 * Creates a [StoryMediaItemRequestJson] out of `this` [FileResponse].
 *
 * @return a new [StoryMediaItemRequestJson] that was created.
 */
fun FileResponse.toStoryMediaItemRequestJson() = StoryMediaItemRequestJson(url, contentType)
