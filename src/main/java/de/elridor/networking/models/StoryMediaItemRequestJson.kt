/*
 * Carries a media link and content type, and turns them into service image content with content
 * type first.
 */
package de.elridor.networking.models

import de.elridor.networking.models.services.ServiceStoryUserImageContent

data class StoryMediaItemRequestJson(val url: String,
                                     val contentType: String) {

    fun toIntegrationComplaintImageContent(): ServiceStoryUserImageContent {
        return ServiceStoryUserImageContent(contentType, url)
    }

}
