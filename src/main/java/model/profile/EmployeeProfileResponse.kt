package model.profile

import app.model.profile.EmployeeProfileItem

/**
 * Every field defaults to null, so an empty instance is valid and readers must null-check each
 * field.
 */
data class EmployeeProfileResponse (
    var postList: List<Any>? = null,
    var achievements: List<Any>? = null,
    var employeeProfile: EmployeeProfileItem? = null
)
