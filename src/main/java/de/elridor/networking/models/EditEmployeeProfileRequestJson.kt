/*
 * Names are required; nodeIds and roleIds may be null but must be passed, and the other fields
 * default to null.
 */
package de.elridor.networking.models

data class EditEmployeeProfileRequestJson(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String? = null,
        val birthdate: String? = null,
        val nodeIds: List<Long>?,
        val roleIds: List<Long>?,
        val isStoryApprovalRequired: Boolean? = null
)
