package de.elridor.networking.models

import com.google.gson.annotations.Expose as a_2

class VoPlaceOfBirth {

    /**
     * Reads as an empty string when unset, never null.
     */
    @a_2
    var country: String? = null
        get() = field ?: ""

    @a_2
    var city: String? = null
        get() = field ?: ""
}
