package de.elridor.networking.models

import app.feature.Relationship
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Java serialization needs every non-transient field type to be Serializable too.
 */
open class VoEditableUserProfile : Serializable {

    /**
     * Getters turn null into "", so fullName never contains "null".
     */
    @c_2("first_name")
    var firstName: String? = null
        get() = field ?: ""

    @c_2("last_name")
    var lastName: String? = null
        get() = field ?: ""

    @c_2("place_of_birth")
    var placeOfBirth: VoPlaceOfBirth? = null

    /**
     * An empty string is stored as null; whitespace-only text is kept as given.
     */
    @c_2("date_of_birth")
    var dateOfBirth: String? = null
        set(value) {
            field = if (value == null || value.isEmpty()) {
                null
            } else {
                value
            }

        }

    @c_2("phone_number")
    var phoneNumber: String? = null
        get() = field ?: ""

    var hobbies: String? = null
        get() = field ?: ""

    var motivation: String? = null
        get() = field ?: ""

    /**
     * Starts at 0 and reads 0 when null, so callers never see null.
     */
    @c_2("facility_start_year")
    var facilityStartYear: Int? = 0
        get() = field ?: 0

    @c_2("relation_id")
    protected var relationId: Int? = null

    var relationship: Relationship? = null


    var relation: Int? = 0
        get() = field ?: 0

    val fullName: String
        get() = firstName + " " + lastName
}
