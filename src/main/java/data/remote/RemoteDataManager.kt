/*
 * Fetches a remote document by URL through the inherited apiHelper and widens the result to a
 * Single of Any.
 */
package data.remote

import app.base.BasePresenter
import de.elridor.data.local.prefs.AppPreferences
import app.remote.ApiHelper
import io.reactivex.Single

class RemoteDataManager (preferenceHelper: AppPreferences, apiHelper: ApiHelper)
    : BasePresenter(preferenceHelper, apiHelper) , DataRepository {

    override fun fetchUrl(url: String): Single<Any> {
        return apiHelper.downloadDocument(url).cast(Any::class.java)
    }
}
