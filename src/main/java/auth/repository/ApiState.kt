package auth.repository

import retrofit2.HttpException

sealed class ApiState {
    object Loading : ApiState()

    data class Success(val data: Any?) : ApiState()
    data class Error(val exception: Exception) : ApiState() {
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
