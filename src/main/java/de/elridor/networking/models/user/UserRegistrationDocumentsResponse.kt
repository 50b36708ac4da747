/*
 * Groups four registration documents, each paired with its own acceptance flag, plus one overall
 * acceptance date. Every property is nullable and has a private setter, so code outside the class
 * can only read them.
 */
package de.elridor.networking.models.user

import java.util.Date

class UserRegistrationDocumentsResponse {
    var acceptedOn: Date? = null
        private set
    var declarationOfConsent: UserRegistrationDocumentResponse? = null
        private set
    var guidelines: UserRegistrationDocumentResponse? = null
        private set
    var privacyPolicy: UserRegistrationDocumentResponse? = null
        private set
    var termsOfUse: UserRegistrationDocumentResponse? = null
        private set
}
