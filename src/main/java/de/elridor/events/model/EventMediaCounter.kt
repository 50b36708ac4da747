/*
 * Mutable Gson holder for media counts and publish details. Every field is nullable and starts as
 * null, so JSON keys that are absent stay null.
 */
package de.elridor.events.model

import com.google.gson.annotations.SerializedName

class EventMediaCounter {
    var residents: Int? = null

    /**
     * JSON keys here use hyphens or underscores, so they differ from the Kotlin names.
     */
    @SerializedName(value = "all-residents")
    var allResidentsSelected: Boolean? = null

    @SerializedName(value = "publish-session")
    var publishSession: Long? = null

    @SerializedName(value = "retouch_on_photo")
    var retouchOnPhoto: String? = null

    var photos: Int? = null

    var videos: Int? = null

    var audios: Int? = null

    var documents: Int? = null

    var nodes: Int? = null
}
