/*
 * Wraps each registration endpoint of BackendApi in one of two helpers that turn the Retrofit
 * response into an ApiOutcome: call returns the parsed body, and statusOnly reports only whether
 * the request succeeded. Network errors and non-2xx replies both become Failure, so callers handle
 * them the same way.
 */
package app.network2

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.documents.AcceptRegistrationDocumentsRequest
import de.elridor.networking.models.documents.RegistrationDocumentSummaryResponse
import de.elridor.networking.models.registration.RegisterUserRequest
import de.elridor.networking.models.registration.RegistrationDetailsResponse
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Registration from an invitation: details and documents of an invitation token, accepting the
 * documents and registering the user.
 */
class RegistrationNetworkDataSource(
    private val backendApi: BackendApi
) {

    suspend fun getRegistrationDetails(invitationToken: String): ApiOutcome<RegistrationDetailsResponse> =
        call { backendApi.getRegistrationDetails(invitationToken) }

    suspend fun getRegistrationDocumentSummary(
        languageId: Int,
        invitationToken: String
    ): ApiOutcome<RegistrationDocumentSummaryResponse> =
        call { backendApi.getRegistrationDocumentSummary(languageId, invitationToken) }

    /**
     * The endpoint is declared with a Void response, so statusOnly is used and Success carries a
     * placeholder.
     */
    suspend fun acceptRegistrationDocuments(request: AcceptRegistrationDocumentsRequest): ApiOutcome<Any> =
        statusOnly { backendApi.acceptRegistrationDocuments(request) }

    suspend fun registerUser(request: RegisterUserRequest): ApiOutcome<Any> =
        statusOnly { backendApi.registerUser(request) }

    /**
     * A non-2xx reply becomes a Failure with an HttpException, like a thrown HTTP error.
     */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): ApiOutcome<T> {
        return try {
            val r = request()
            if (r.isSuccessful) {
                // A successful reply with a null body throws NullPointerException, which neither
                // catch clause handles, so it reaches the caller.
                ApiOutcome.Success(r.body()!!)
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            // IOException covers connection and timeout failures; HttpException is caught in case
            // the request lambda throws one itself.
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }

    /**
     * Only the status matters; Success carries a placeholder value.
     */
    private suspend fun statusOnly(request: suspend () -> Response<Void>): ApiOutcome<Any> {
        return try {
            val r = request()
            if (r.isSuccessful) {
                // Any() is a new object each time, so callers should test only for Success and
                // never compare the value.
                ApiOutcome.Success(Any())
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }
}
