/*
 * Holds one media item's identifiers, completion flag, type, link, content type, size and optional
 * file name and metadata.
 */
package de.elridor.networking.models

import app.util.UrlValidator

data class StoryMediaItemJson(val id: Long,
                              val externalId: String,
                              val isComplete: Boolean,
                              val type: String,
                              val url: String,
                              val contentType: String,
                              val sizeInBytes: Long,
                              val originalFileName: String? = null,
                              val metadata: StoryMediaMetadataJson? = null) {

    /**
     * Judges only this item's own url, and leaves the whole decision to UrlValidator.
     */
    fun previewIsValid() : Boolean {
        return UrlValidator.isValidUrl(url)
    }

}
