/*
 * Extends the editable profile with account data such as id, timestamps, roles and counts, which
 * other classes can read but not assign. Email, username, image and the relation fields stay
 * freely settable. The extension functions in UserProfileJsonKt map this profile to app models.
 */
package de.elridor.networking.models

import de.elridor.networking.models.user.UserRegistrationDocumentsResponse

class UserProfileJson : UserEditableProfileJson() {

    var id: Long? = null
        private set

    var username: String? = null

    var email: String? = null

    var image: String? = null

    var invite_status: String? = null
        private set

    var createdOn: String? = null
        private set

    var updatedOn: String? = null
        private set

    var roles: List<UserProfileRoleJson>? = null
        private set

    var counts: UserCountsJson? = null
        private set

    var senior: VoRelativeSenior? = null

    var invitation: InvitationStatusJson? = null

    var registrationDocuments: UserRegistrationDocumentsResponse? = null

    /**
     * Falls back from email to username to an empty string, e.g. email null and username "u1"
     * gives "u1".
     */
    val userName: String
        get() = if (email != null) email!! else if (username != null) username!! else ""
}
