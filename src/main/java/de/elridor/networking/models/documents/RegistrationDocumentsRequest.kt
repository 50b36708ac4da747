/*
 * Holds mutable acceptance choices for the four documents. Each field starts null until the caller
 * assigns it.
 */
package de.elridor.networking.models.documents

class RegistrationDocumentsRequest {
    var declarationOfConsent: RegistrationDocumentRequest? = null
    var guidelines: RegistrationDocumentRequest? = null
    var privacyPolicy: RegistrationDocumentRequest? = null
    var termsOfUse: RegistrationDocumentRequest? = null
}
