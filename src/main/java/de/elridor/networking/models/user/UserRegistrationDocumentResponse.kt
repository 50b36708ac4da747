/*
 * Pairs one registration document with an acceptance flag; both start null and can only be set
 * from inside the class.
 */
package de.elridor.networking.models.user

import de.elridor.networking.models.documents.RegistrationDocumentResponse

class UserRegistrationDocumentResponse {
    var document: RegistrationDocumentResponse? = null
        private set
    var isAccepted: Boolean? = null
        private set
}
