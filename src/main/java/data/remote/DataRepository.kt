package data.remote

import io.reactivex.Single

/**
 * The remote data calls the MVP presenters reach through RemoteDataManager.
 */
interface DataRepository {
    fun fetchUrl(url: String): Single<Any>
}
