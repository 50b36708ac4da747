/*
 * Serializable birthplace whose country and city getters return an empty string when unset.
 */
package de.elridor.networking.models

import com.google.gson.annotations.Expose
import java.io.Serializable

class VoPlaceOfBirth : Serializable {

    @Expose
    var country: String? = null
        get() = field ?: ""

    @Expose
    var city: String? = null
        get() = field ?: ""
}
