/*
 * Holds an invitation's token and status, both nullable and mutable.
 */
package de.elridor.networking.models

class InvitationStatusJson {
    var token: String? = null
    var status: String? = null
}
