/*
 * Wraps the registration network data source for the registration flow. The two fetch calls map a
 * Success payload from network models into app models. A Failure is rebuilt with the same
 * exception. acceptRegistrationDocuments builds one request that marks the summary's documents as
 * accepted and returns the data source's result unmapped. Preferences go only to
 * BaseSessionRepository.
 */
package app.registration2

import app.network2.RegistrationNetworkDataSource
import app.registration.RegistrationDocumentSummary
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.documents.AcceptRegistrationDocumentsRequest
import de.elridor.networking.models.documents.RegistrationDocumentRequest
import de.elridor.networking.models.documents.RegistrationDocumentsRequest
import de.elridor.networking.models.documents.toRegistrationDocumentSummary
import de.elridor.networking.models.registration.toRegistrationDetails
import kotlinx.coroutines.coroutineScope

class RegistrationRepository(
    private val registrationNetworkDataSource: RegistrationNetworkDataSource,
    preferenceHelper: AppPreferences
) : BaseSessionRepository(preferenceHelper) {

    /**
     * The when is an expression, so it must cover every ApiOutcome case. Only the Success payload
     * is converted.
     */
    suspend fun fetchRegistrationDetails(registrationId: String) = coroutineScope {
        when (val result = registrationNetworkDataSource.getRegistrationDetails(registrationId)) {
            is ApiOutcome.Success -> ApiOutcome.Success(data = result.data.toRegistrationDetails())
            is ApiOutcome.Failure -> ApiOutcome.Failure(result.exception)
        }
    }

    suspend fun fetchRegistrationDocumentSummary(
        userId: Int,
        registrationId: String
    ) =
        coroutineScope {
            when (val result = registrationNetworkDataSource.getRegistrationDocumentSummary(userId, registrationId)) {
                is ApiOutcome.Success -> ApiOutcome.Success(result.data.toRegistrationDocumentSummary())
                is ApiOutcome.Failure -> ApiOutcome.Failure(result.exception)
            }
        }

    suspend fun acceptRegistrationDocuments(
        registrationId: String,
        documentSummary: RegistrationDocumentSummary,
        isLegalGuardian: Boolean
    ) = coroutineScope {
        // Every document request is sent with its accepted flag set to true, using the ids from
        // the summary.
        val privacyPolicy =
            RegistrationDocumentRequest(documentSummary.privacyPolicy.id, true)
        val termsOfUse = RegistrationDocumentRequest(documentSummary.termsOfUse.id, true)
        val guidelines = RegistrationDocumentRequest(documentSummary.guidelines.id, true)
        val documentsRequest = RegistrationDocumentsRequest().apply {
            this.privacyPolicy = privacyPolicy
            this.termsOfUse = termsOfUse
            this.guidelines = guidelines
            // The declaration of consent is added only for a legal guardian. Its id is nullable,
            // so a summary without that document still sends a request with a null id.
            if (isLegalGuardian) {
                declarationOfConsent = RegistrationDocumentRequest(
                    documentSummary.declarationOfConsent?.id,
                    true
                )
            }
        }
        // Returns the data source's outcome directly, with no mapping as in the fetch methods.
        registrationNetworkDataSource.acceptRegistrationDocuments(AcceptRegistrationDocumentsRequest(registrationId, documentsRequest))
    }
}
