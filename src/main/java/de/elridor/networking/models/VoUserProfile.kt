/*
 * User profile extending VoEditableUserProfile with role, counts, a senior link and a guardian
 * flag read from JSON; most setters are private, and the role string drives isEmployee.
 */
package de.elridor.networking.models

import com.google.gson.annotations.SerializedName

class VoUserProfile : VoEditableUserProfile() {

    /**
     * Reads as an empty string when the JSON left it out.
     */
    @SerializedName("section_name")
    var sectionName: String? = null
        private set
        get() = field ?: ""

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("user_role")
    var mUserRole: String? = null

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("senior")
    var senior: VoRelativeSenior? = null
        private set

    @SerializedName("employee_count")
    var employeeCount: Int = 0
        private set

    @SerializedName("relative_count")
    var relativeCount: Int = 0
        private set

    @SerializedName("is_legal_guardian")
    var isLegalGuardian: Boolean = false
        private set

    @SerializedName("senior_count")
    var seniorCount: Int = 0
        private set

    @SerializedName("image")
    var image: String? = null

    /**
     * Matches any of five roles ignoring case, so "Caregiver" counts, and a null mUserRole makes
     * every comparison false.
     */
    fun isEmployee(): Boolean =
        mUserRole.equals("employee", ignoreCase = true) ||
                mUserRole.equals("company_head", ignoreCase = true) ||
                mUserRole.equals("facility_head", ignoreCase = true) ||
                mUserRole.equals("section_head", ignoreCase = true) ||
                mUserRole.equals("caregiver", ignoreCase = true)
}
