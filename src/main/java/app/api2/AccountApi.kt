package app.api2

import app.api.BackendApi
import auth.repository.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class AccountApi(
    private val api: BackendApi
) {

    /**
     * Asks for the document URL with the session's authorization and emits the URL the request
     * finally reached: the document's own URL, or the one the server redirected to. Cold flow:
     * Loading first, then exactly one Success or Error.
     */
    fun getDownloadUrl(url: String): Flow<ApiState<String>> = flow {
        emit(ApiState.Loading)
        try {
            val response = api.getUrl(url)
            if (response.isSuccessful) {
                emit(ApiState.Success(response.raw().request.url.toString()))
            } else {
                emit(ApiState.Error(HttpException(response)))
            }
        } catch (exception: Exception) {
            emit(ApiState.Error(exception))
        }
    }
}
