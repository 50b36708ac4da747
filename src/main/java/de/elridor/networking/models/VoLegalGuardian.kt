package de.elridor.networking.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

class VoLegalGuardian : Serializable {
    @c_2("first_name")
    private var firstName: String? = null

    @c_2("last_name")
    private var lastName: String? = null

    @c_2("phone_number")
    var phoneNumber: String? = null
        get() = field ?: ""
        private set

    /**
     * Unlike phoneNumber, null names are not replaced; they print as "null".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
