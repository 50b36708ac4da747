/*
 * Fetches newsletter items from a remote source and turns them into NewsletterItem models. It also
 * passes through the user profile and company stored in preferences. Each fetch calls the data
 * source once and maps the payload of a Success result. Any other state becomes an empty list or
 * null, so callers never handle ApiState themselves.
 */
package app.api2

import auth.repository.ApiState
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.CompanyJson
import de.elridor.networking.models.NewsletterItemJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.toNewsletterItem
import kotlinx.coroutines.coroutineScope
import app.model2.NewsletterRemoteDataSource
import newsletter.model.NewsletterItem

class NewsletterRepository(
  private val networkDataSource: NewsletterRemoteDataSource,
  private val preferenceHelper: AppPreferences,
) {

  suspend fun fetchNewsletterItems(): List<NewsletterItem> {
    return coroutineScope {
      when (val result = networkDataSource.fetchNewsletterItems()) {
        is ApiState.Success -> {
          val apiResponse: List<NewsletterItemJson>? = result.data
          // A Success that carries null data also yields an empty list, the same as a failed call.
          apiResponse?.map { it.toNewsletterItem() } ?: emptyList()
        }

        else -> {
          emptyList()
        }
      }
    }
  }

  suspend fun fetchNewsletterItem(newsletterItemId: Long): NewsletterItem? {
    return coroutineScope {
      when (val result = networkDataSource.fetchNewsletterItem(newsletterItemId)) {
        is ApiState.Success -> {
          val apiResponse: NewsletterItemJson? = result.data
          // Null can mean a failed call or a Success without data, and callers cannot tell which.
          apiResponse?.toNewsletterItem()
        }

        else -> {
          null
        }
      }
    }
  }

  fun getUserProfile(): UserProfileJson = preferenceHelper.getUserProfile()

  fun getCompany(): CompanyJson = preferenceHelper.getCompany()
}
