package auth.repository

import retrofit2.HttpException

sealed class ApiState<out T> {
    object Loading : ApiState<Nothing>()

    data class Success<out T>(val data: T) : ApiState<T>()
    data class Error(val exception: Exception) : ApiState<Nothing>() {
        /**
         * HTTP status code of the failed response, or -1 when there is none.
         */
        fun getErrorCode(): Int {
            // Only an HttpException carries a response; any other exception, or a missing
            // response, gives -1.
            return when (exception) {
                is HttpException -> exception.response()?.code() ?: -1
                else -> -1
            }
        }
    }
}
