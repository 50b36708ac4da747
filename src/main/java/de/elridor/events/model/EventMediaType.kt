/*
 * Names a media kind for Gson under media-type, optionally with a publish session. The constants
 * list the four known kinds.
 */
package de.elridor.events.model

import com.google.gson.annotations.SerializedName

class EventMediaType(
    @SerializedName(value = "media-type")
    private val mediaType: String,
    @SerializedName(value = "publish-session")
    private val publishSession: Long? = null,
) {

    companion object {
        const val PHOTO = "photo"
        const val VIDEO = "video"
        const val AUDIO = "audio"
        const val DOCUMENT = "document"
    }
}
