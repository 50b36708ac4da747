/*
 * Holds invitation details that outside code can read but not assign, since every setter is
 * private; both flags default to false.
 */
package de.elridor.networking.models

class UserInvitedJson {
    var serverShortName: String? = null
        private set

    var email: String? = null
        private set

    var type: String? = null
        private set

    var firstName: String? = null
        private set

    var isAlreadyUsed = false
        private set

    var isExpired = false
        private set
}
