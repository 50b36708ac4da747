/*
 * Holds a required preview and an optional full image request for a profile picture, and converts
 * both to the service user image.
 */
package de.elridor.networking.models

import de.elridor.networking.models.services.ServiceStoryUserImage

class StoryProfileImageJson {
    var full: StoryMediaItemRequestJson? = null
        private set
    var preview: StoryMediaItemRequestJson
        private set

    constructor(preview: StoryMediaItemRequestJson) {
        this.preview = preview
    }

    constructor(full: StoryMediaItemRequestJson?, preview: StoryMediaItemRequestJson) {
        this.full = full
        this.preview = preview
    }

    /**
     * Requires full to be set: after the one-argument constructor it is null, and the !! throws
     * NullPointerException.
     */
    fun toIntegrationComplaintUserImage(): ServiceStoryUserImage {
        return ServiceStoryUserImage(full!!.toIntegrationComplaintImageContent(),
                preview.toIntegrationComplaintImageContent())
    }

    override fun toString(): String {
        return "StoryProfileImageJson{" +
                "full=" + full +
                ", preview=" + preview +
                '}'
    }
}
