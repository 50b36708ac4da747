package auth.repository

import de.elridor.networking.models.VoErrorResponse
import retrofit2.HttpException

sealed class ApiOutcome<out T> {
    data class Success<out T>(val data: T) : ApiOutcome<T>()
    data class Failure(val exception: Exception) : ApiOutcome<Nothing>() {
        /**
         * HTTP status code of the failed response, or -1 when there is none.
         */
        val errorCode: Int get() {
            return when (exception) {
                is HttpException -> exception.response()?.code() ?: -1
                else -> -1
            }
        }

        /**
         * Error codes parsed from the body of a 400 response; empty otherwise. Read once: the
         * body can be read only once, and callers check several codes.
         */
        val errorCodes: List<Int> by lazy {
            when (exception) {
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
