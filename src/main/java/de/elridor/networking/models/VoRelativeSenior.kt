/*
 * Serializable senior record whose name fields never read back as null, so fullName can be built
 * without null checks.
 */
package de.elridor.networking.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class VoRelativeSenior : Serializable {
    var id: Long? = null
        private set

    @SerializedName("first_name")
    var firstName: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    @SerializedName("last_name")
    var lastName: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    var image: VoUserImage? = null

    /**
     * With only lastName set, the result starts with a single leading space.
     */
    val fullName: String
        get() = "$firstName $lastName"
}
