/*
 * Holds a facility id and a name whose getter returns an empty string for null.
 */
package de.elridor.networking.models

import com.google.gson.annotations.SerializedName

class VoFacilityJson {
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null
        get() = field ?: ""
        private set
}
