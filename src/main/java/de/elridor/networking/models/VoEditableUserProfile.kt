/*
 * Holds a user profile edit for Gson, mapped to snake_case keys, and can be written through
 * Serializable. The getters for the names, phone number, hobbies and motivation return an empty
 * string for null. facilityStartYear and relation return 0 for null. Only dateOfBirth,
 * placeOfBirth, relationId and relationship can read as null.
 */
package de.elridor.networking.models

import app.feature.Relationship
import java.io.Serializable
import com.google.gson.annotations.SerializedName

open class VoEditableUserProfile : Serializable {

    @SerializedName("first_name")
    var firstName: String? = null
        get() = field ?: ""

    @SerializedName("last_name")
    var lastName: String? = null
        get() = field ?: ""

    @SerializedName("place_of_birth")
    var placeOfBirth: VoPlaceOfBirth? = null

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null
        set(value) {
            // Stores null and empty input alike as null, e.g. "" becomes null while "x" is kept.
            field = if (value == null || value.isEmpty()) {
                null
            } else {
                value
            }

        }

    @SerializedName("phone_number")
    var phoneNumber: String? = null
        get() = field ?: ""

    var hobbies: String? = null
        get() = field ?: ""

    var motivation: String? = null
        get() = field ?: ""

    @SerializedName("facility_start_year")
    var facilityStartYear: Int? = 0
        get() = field ?: 0

    /**
     * Serialized as relation_id and visible to subclasses. It is separate from relation, which has
     * no annotation and reads 0 for null.
     */
    @SerializedName("relation_id")
    protected var relationId: Int? = null

    var relationship: Relationship? = null


    var relation: Int? = 0
        get() = field ?: 0

    /**
     * Builds on the null-safe getters, so a missing part adds an empty string, e.g. first name "A"
     * with no last name gives "A ".
     */
    val fullName: String
        get() = firstName + " " + lastName
}
