package de.elridor.networking.models

import com.google.gson.annotations.SerializedName as c_2

class VoResidentProfile {

    var id: Long? = null

    @c_2("relatives")
    var relatives: List<RelationshipProfileJson>? = null
        private set

    @c_2("lastName")
    var lastName: String? = null
        private set
        get() = field ?: ""

    @c_2("firstName")
    var firstName: String? = null
        private set
        get() = field ?: ""

    @c_2("lastJob")
    var lastJob: String? = null
        private set
        get() = field ?: ""

    @c_2("birthdate")
    var birthdate: String? = null
        get() = field ?: ""

    @c_2("profileImage")
    var profileImage: StoryProfileImageJson? = null
        private set

    @c_2("place_of_birth")
    var placeOfBirth: VoPlaceOfBirth? = null
        private set

    /**
     * Unset names read as empty strings, so fullName never shows null; with both unset it is a
     * single space.
     */
    val fullName: String
        get() = "$firstName $lastName"

}
