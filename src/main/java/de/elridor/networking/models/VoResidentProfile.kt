/*
 * Resident profile read from JSON, with relatives, image and birthplace; its text getters turn
 * missing values into empty strings, and most setters are private, so outside code can only read
 * those fields.
 */
package de.elridor.networking.models

import com.google.gson.annotations.SerializedName

class VoResidentProfile {

    var id: Long? = null

    @SerializedName("relatives")
    var relatives: List<RelationshipProfileJson>? = null
        private set

    @SerializedName("lastName")
    var lastName: String? = null
        private set
        get() = field ?: ""

    @SerializedName("firstName")
    var firstName: String? = null
        private set
        get() = field ?: ""

    @SerializedName("lastJob")
    var lastJob: String? = null
        private set
        get() = field ?: ""

    @SerializedName("birthdate")
    var birthdate: String? = null
        get() = field ?: ""

    @SerializedName("profileImage")
    var profileImage: StoryProfileImageJson? = null
        private set

    @SerializedName("place_of_birth")
    var placeOfBirth: VoPlaceOfBirth? = null
        private set

    /**
     * If both names are missing, the result is a single space rather than an empty string.
     */
    val fullName: String
        get() = "$firstName $lastName"

}
