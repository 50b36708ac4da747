/*
 * Groups the four returned documents: only declarationOfConsent may be null, and the other three
 * are always required.
 */
package de.elridor.networking.models.documents

data class RegistrationDocumentSummaryResponse(val declarationOfConsent: RegistrationDocumentResponse?,
                                               val guidelines: RegistrationDocumentResponse,
                                               val privacyPolicy: RegistrationDocumentResponse,
                                               val termsOfUse: RegistrationDocumentResponse)
