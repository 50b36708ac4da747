/*
 * Runs the network steps of registration on top of the shared auth repository. Each public method
 * makes its calls strictly in sequence, and the ApiOutcome of one call decides whether the next
 * call runs. getRegistrationDocuments chains two lookups, using the company's default language
 * from the registration details to fetch the document summary. Both registerUser and
 * updatePasswordAndAccept reuse acceptDocuments, but they call it at different points in their
 * sequence. Any Failure ends the chain and is returned, so the later calls never run.
 */
package registration

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.documents.AcceptRegistrationDocumentsRequest
import de.elridor.networking.models.documents.RegistrationDocumentRequest
import de.elridor.networking.models.documents.RegistrationDocumentSummaryResponse
import de.elridor.networking.models.documents.RegistrationDocumentsRequest
import de.elridor.networking.models.documents.toRegistrationDocumentSummary
import de.elridor.networking.models.registration.RegisterUserRequest
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import de.elridor.networking.models.user.UserUpdatePasswordRequest
import app.registration.RegistrationDocumentSummary
import kotlinx.coroutines.coroutineScope
import app.network2.UserNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.RegistrationNetworkDataSource
import app.network2.ResidentNetworkDataSource
import auth.repository.ApiOutcome
import auth.repository.BaseAuthRepository
import app.feed2.MediaUploadScheduler

/**
 * Only the registration and user sources are kept as fields here. The other dependencies go
 * straight to BaseAuthRepository.
 */
class RegistrationRepository(
    private val registerNetworkDataSource: RegistrationNetworkDataSource,
    private val userNetworkDataSource: UserNetworkDataSource,
    nodeNetworkDataSource: NodeNetworkDataSource,
    residentNetworkDataSource: ResidentNetworkDataSource,
    preferenceHelper: AppPreferences,
    database: MyoDatabase,
    uploadPostWorkerHelper: MediaUploadScheduler
) : BaseAuthRepository(
    userNetworkDataSource,
    nodeNetworkDataSource,
    residentNetworkDataSource,
    preferenceHelper,
    database,
    uploadPostWorkerHelper
) {

    // Updates the password first and accepts the registration documents only if that succeeded.
    suspend fun updatePasswordAndAccept(
        currentPassword: String,
        newPassword: String,
        userEmail: String,
        registrationDocument: RegistrationDocumentSummary
    ): ApiOutcome<Any> = coroutineScope {
        when (val updateOutcome = userNetworkDataSource.updatePassword(
            UserUpdatePasswordRequest(newPassword, currentPassword)
        )) {
            is ApiOutcome.Success -> {
                when (val registrationOutcome = acceptDocuments(userEmail, registrationDocument)) {
                    is ApiOutcome.Success -> {
                        // The success data is replaced by a fresh Any(), so callers learn only
                        // that both steps passed.
                        ApiOutcome.Success(Any())
                    }
                    is ApiOutcome.Failure -> {
                        registrationOutcome
                    }
                }
            }
            is ApiOutcome.Failure -> {
                // A failed password update is returned as it is, and the documents are left
                // unaccepted.
                updateOutcome
            }
        }
    }

    suspend fun getRegistrationDocuments(userEmail: String): ApiOutcome<RegistrationDocumentSummary> = coroutineScope {
        when (val detailsOutcome = registerNetworkDataSource.getRegistrationDetails(userEmail)) {
            is ApiOutcome.Success -> {
                // The cast assumes the details call returns a RegistrationDetailsResponse. Any
                // other type would throw a ClassCastException here instead of producing a Failure.
                val defaultLanguageId = (detailsOutcome.data as RegistrationDetailsResponse).company.defaultLanguage.id

                when (val documentsOutcome = registerNetworkDataSource.getRegistrationDocumentSummary(defaultLanguageId, userEmail)) {
                    is ApiOutcome.Success -> {
                        ApiOutcome.Success((documentsOutcome.data as RegistrationDocumentSummaryResponse).toRegistrationDocumentSummary())
                    }
                    is ApiOutcome.Failure -> {
                        // Failures are rewrapped with only their exception, because the outcome
                        // type changes to RegistrationDocumentSummary.
                        ApiOutcome.Failure(documentsOutcome.exception)
                    }
                }
            }
            is ApiOutcome.Failure -> {
                ApiOutcome.Failure(detailsOutcome.exception)
            }
        }
    }

    // Without registration documents there is nothing to accept, so registration proceeds directly.
    suspend fun registerUser(
        email: String,
        password: String,
        registrationDocument: RegistrationDocumentSummary?
    ): ApiOutcome<Any> = coroutineScope {
        val registrationOutcome = if (null != registrationDocument) {
            acceptDocuments(email, registrationDocument)
        } else {
            ApiOutcome.Success(Any())
        }

        when (registrationOutcome) {
            is ApiOutcome.Success -> {
                // This inner val shadows the outer registrationOutcome. It holds the account
                // creation result, and that request is sent only after the documents were accepted
                // or were absent.
                when (val registrationOutcome = registerNetworkDataSource.registerUser(RegisterUserRequest(email, password))) {
                    is ApiOutcome.Success -> {
                        ApiOutcome.Success(Any())
                    }
                    is ApiOutcome.Failure -> {
                        registrationOutcome
                    }
                }
            }
            is ApiOutcome.Failure -> {
                // A failed document acceptance stops registration before the account request is
                // sent.
                registrationOutcome
            }
        }
    }

    /**
     * Marks all three documents as accepted by their ids and sends them in one request keyed by
     * email. The outcome of that call is returned unchanged.
     */
    private suspend fun acceptDocuments(email: String, documentSummary: RegistrationDocumentSummary): ApiOutcome<Any> = coroutineScope {
        val privacyPolicy = RegistrationDocumentRequest(documentSummary.privacyPolicy.id, true)
        val termsOfUse = RegistrationDocumentRequest(documentSummary.termsOfUse.id, true)
        val guidelines = RegistrationDocumentRequest(documentSummary.guidelines.id, true)
        // The request object is filled field by field after it is constructed, with one entry per
        // document.
        val documents = RegistrationDocumentsRequest()
        documents.privacyPolicy = privacyPolicy
        documents.termsOfUse = termsOfUse
        documents.guidelines = guidelines

        registerNetworkDataSource.acceptRegistrationDocuments(AcceptRegistrationDocumentsRequest(email, documents))
    }
}
