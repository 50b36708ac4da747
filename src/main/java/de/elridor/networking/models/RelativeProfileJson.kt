/*
 * Mutable holder of a relative's data as received, with every field nullable; toRelativeProfile
 * turns it into the parcelable RelativeProfile.
 */
package de.elridor.networking.models

import de.elridor.networking.models.user.UserRegistrationDocumentsResponse

class RelativeProfileJson {
    var id: Long? = null
    val username: String? = null
    val roles: List<RoleJsonResponse>? = null
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Built on each read; a null part shows up as the text "null".
     */
    val fullName: String
        get() = "$firstName $lastName"
    var residents: List<RelationshipProfileJson>? = null
    var profileImage: StoryProfileImageJson? = null
    val registrationDocuments: UserRegistrationDocumentsResponse? = null
    var invitation: InvitationStatusJson? = null
    var birthdate: String? = null
    val phoneNumber: String? = null
    val isCallable: Boolean? = null
}
