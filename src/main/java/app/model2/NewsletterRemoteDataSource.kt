/*
 * Wraps the two backend newsletter calls in ApiState results: a successful response becomes
 * Success with its body, a non-successful response becomes Error carrying an HttpException, and
 * any thrown Exception becomes Error.
 */
package app.model2

import app.api.BackendApi
import auth.repository.ApiState
import de.elridor.networking.models.NewsletterItemJson
import retrofit2.HttpException

class NewsletterRemoteDataSource(
    private val api: BackendApi
) {

    suspend fun fetchNewsletterItem(
        id: Long
    ): ApiState<NewsletterItemJson?> {
        return try {
            val response = api.getNewsletter(id)
            return if (response.isSuccessful) {
                // The body may be null even on success, which is why the result type is nullable.
                ApiState.Success(response.body())
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (ex: Exception) {
            ApiState.Error(ex)
        }
    }

    suspend fun fetchNewsletterItems(): ApiState<List<NewsletterItemJson>?> {
        return try {
            val response = api.getNewsletters()
            return if (response.isSuccessful) {
                // Only the items list is passed on, and a null body yields Success(null).
                ApiState.Success(response.body()?.items)
            } else {
                ApiState.Error(HttpException(response))
            }
        } catch (ex: Exception) {
            ApiState.Error(ex)
        }
    }
}
