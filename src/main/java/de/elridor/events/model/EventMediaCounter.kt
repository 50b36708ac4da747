package de.elridor.events.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field starts as null and stays null until it is set, so null means not counted rather than
 * zero.
 */
class EventMediaCounter {
    var residents: Int? = null

    @c_2(value = "all-residents")
    var allResidentsSelected: Boolean? = null

    @c_2(value = "publish-session")
    var publishSession: Long? = null

    @c_2(value = "retouch_on_photo")
    var retouchOnPhoto: String? = null

    var photos: Int? = null

    var videos: Int? = null

    var audios: Int? = null

    var documents: Int? = null

    var nodes: Int? = null
}
