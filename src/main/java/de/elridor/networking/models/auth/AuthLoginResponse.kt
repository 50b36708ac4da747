package de.elridor.networking.models.auth

import de.elridor.networking.models.CompanyJson
import de.elridor.networking.models.PermissionResponse
import de.elridor.networking.models.UserProfileJson

/**
 * This is model class which is used for parsing response from login
 * api call of type jwt and Cognito both.
 *
 * @param company is only company related data
 * @param type is profile type like EMPLOYEE or RELATIVE
 * @param permissions is list of permissions that user has
 * @param resetPasswordOnLogin is boolean like should we reset password by prompting
 *                  user for changing password or not
 * @param employee is user profile of type employee
 * @param relative is user profile of type relative
 * @param jwt is authentication token, only jwt response returns this
 */
data class AuthLoginResponse(
    val company: CompanyJson,
    val type: String,
    val permissions: List<PermissionResponse>,
    val resetPasswordOnLogin: Boolean,
    private val employee: UserProfileJson?,
    private val relative: UserProfileJson?,
    val jwt: AuthJwtTokenResponse?
) {
    /**
     * profile matching the type: relative for RELATIVE, employee otherwise
     */
    val profile: UserProfileJson
        get() = if (this.type == "RELATIVE") {
            // Throws NullPointerException when type is RELATIVE but the response has no relative
            // profile; nothing checks this beforehand.
            this.relative!!
        } else {
            // Any type other than RELATIVE lands here, including unknown values, so a missing
            // employee profile throws.
            this.employee!!
        }

    /**
     * Exact, case-sensitive match, so an unknown type gives false here while profile still returns
     * the employee.
     */
    val isEmployee: Boolean
        get() = (type == "EMPLOYEE")
}
