package de.elridor.networking.models

import com.google.gson.annotations.SerializedName as c_2

class VoUserProfile : VoEditableUserProfile() {

    @c_2("section_name")
    var sectionName: String? = null
        private set
        get() = field ?: ""

    @c_2("email")
    var email: String? = null
        private set

    @c_2("user_role")
    var mUserRole: String? = null

    @c_2("id")
    var id: Int = 0
        private set

    @c_2("senior")
    var senior: VoRelativeSenior? = null
        private set

    @c_2("employee_count")
    var employeeCount: Int = 0
        private set

    @c_2("relative_count")
    var relativeCount: Int = 0
        private set

    @c_2("is_legal_guardian")
    var isLegalGuardian: Boolean = false
        private set

    @c_2("senior_count")
    var seniorCount: Int = 0
        private set

    @c_2("image")
    var image: String? = null

    /**
     * Five roles count as employee, compared ignoring case; a null role matches none, because
     * null.equals with a non-null string returns false.
     */
    fun isEmployee(): Boolean =
        mUserRole.equals("employee", ignoreCase = true) ||
                mUserRole.equals("company_head", ignoreCase = true) ||
                mUserRole.equals("facility_head", ignoreCase = true) ||
                mUserRole.equals("section_head", ignoreCase = true) ||
                mUserRole.equals("caregiver", ignoreCase = true)
}
