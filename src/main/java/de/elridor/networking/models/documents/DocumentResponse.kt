/*
 * Holds a document's URL and content type, both read by the document mapping.
 */
package de.elridor.networking.models.documents

data class DocumentResponse(val url: String, val contentType: String) {

}
