/*
 * Marks one document, identified by an optional id, as accepted or not.
 */
package de.elridor.networking.models.documents

data class RegistrationDocumentRequest(val id: Long?, val isAccepted: Boolean) {

}
