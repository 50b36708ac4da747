/*
 * Carries one document's id, applicableTo text, creation date and nested DocumentResponse.
 */
package de.elridor.networking.models.documents

import java.util.Date

data class RegistrationDocumentResponse(val id: Long, val applicableTo: String, val createdOn: Date, val document: DocumentResponse)
