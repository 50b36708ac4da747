/*
 * Wraps one token string as the body of a token deletion request.
 */
package de.elridor.networking.models.pushnotifications

data class DeleteTokenRequest(val token: String)
