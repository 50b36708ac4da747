/*
 * Holds a login result in which the type string selects which of two stored profiles is exposed,
 * alongside company, token and permissions.
 */
package de.elridor.networking.models

class VoLoginResponse {

    var type: String? = null
    var company: CompanyJson? = null
        private set
    private var employee: UserProfileJson? = null
    private var relative: UserProfileJson? = null
    var validUntil: String? = null
    var platformType: String? = null
    var permissions: List<PermissionResponse>? = null
        private set
    var resetPasswordOnLogin: Boolean = false
        private set

    var accessToken: String? = null

    /**
     * The match is case-sensitive, so a type of "employee" or null yields null even when a profile
     * is stored.
     */
    val profile: UserProfileJson?
        get() = when (this.type) {
            "EMPLOYEE" -> employee
            "RELATIVE" -> relative
            else -> null
        }

    fun isEmployee(): Boolean = type == "EMPLOYEE"

}
