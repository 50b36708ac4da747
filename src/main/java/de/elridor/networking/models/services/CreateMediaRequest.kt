/*
 * Carries the content type, byte size, original file name and optional metadata describing a new
 * media item.
 */
package de.elridor.networking.models.services

import de.elridor.networking.models.StoryMediaMetadataJson

data class CreateMediaRequest(
    val contentType: String,
    val sizeInBytes: Long,
    val originalFileName: String,
    val metadata: StoryMediaMetadataJson?
)
