/*
 * Bundles an invitation token with the per-document acceptance choices into one request.
 */
package de.elridor.networking.models.documents

data class AcceptRegistrationDocumentsRequest(val invitationToken: String, val documents: RegistrationDocumentsRequest) {
}
