/*
 * Holds an employee profile with every field nullable; fields with a private setter can't be
 * assigned from outside the class.
 */
package de.elridor.networking.models

import de.elridor.networking.models.user.UserRegistrationDocumentsResponse

/**
 * A model class which represents the employee profile.
 *
 * */
open class EmployeeProfileJson {
    var firstName: String? = null
    var lastName: String? = null
    var username: String? = null
        private set
    var id: Long? = null
        private set
    var phoneNumber: String? = null
    var birthdate: String? = null
    var roles: List<RoleJsonResponse>? = null
        private set
    var isStoryApprovalRequired: Boolean? = null
        private set
    var isCallable: Boolean? = null
        private set
    var profileImage: StoryProfileImageJson? = null
    var nodes: List<NodeJsonResponse>? = null
        private set
    /**
     * Built on each read, so a missing name prints as "null"; with both names null the result is
     * "null null".
     */
    val fullName
        get() = "$firstName $lastName"
    var registrationDocuments: UserRegistrationDocumentsResponse? = null
        private set
}
