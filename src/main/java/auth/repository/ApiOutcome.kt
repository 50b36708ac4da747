package auth.repository

import de.elridor.networking.models.VoErrorResponse
import retrofit2.HttpException

sealed class ApiOutcome {
    data class Success(val data: Any) : ApiOutcome()
    data class Failure(val exception: Exception) : ApiOutcome() {
        /**
         * HTTP status code of the failed response, or -1 when there is none.
         */
        fun getErrorCode(): Int {
            return when (exception) {
                is HttpException -> exception.response()?.code() ?: -1
                else -> -1
            }
        }

        /**
         * Error codes parsed from the body of a 400 response; empty otherwise.
         */
        fun getErrorCodes(): List<Int> {
            return when (exception) {
                is HttpException -> if (exception.code() == 400) {
                    // orEmpty turns a null parse result or a null code list into an empty list.
                    VoErrorResponse.parse(exception.response()?.errorBody()?.string())?.getErrorCodes().orEmpty()
                } else {
                    emptyList()
                }
                else -> emptyList()
            }
        }
    }
}
