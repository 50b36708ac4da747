/*
 * Holds a Serializable legal guardian whose private name parts map from snake_case keys and can be
 * read only through getFullName.
 */
package de.elridor.networking.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class VoLegalGuardian : Serializable {
    @SerializedName("first_name")
    private var firstName: String? = null

    @SerializedName("last_name")
    private var lastName: String? = null

    @SerializedName("phone_number")
    var phoneNumber: String? = null
        get() = field ?: ""
        private set

    /**
     * A null name part appears here as the text null, unlike the phone getter, which returns an
     * empty string.
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
