package de.elridor.networking.models

import com.google.gson.annotations.SerializedName as c_2

class VoFacilityJson {
    var id: Long? = null

    /**
     * Reads "" when unset; only this class can assign the name.
     */
    @c_2("name")
    var name: String? = null
        get() = field ?: ""
        private set
}
