/*
 * Removes a post and its media rows from the local database, then returns the remote delete call
 * for the same id; the whole sequence is deferred until subscription.
 */
package app.posts

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences

import io.reactivex.Completable

class PostDeleter(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper,
    private val myoDatabase: MyoDatabase
) : BasePresenter(preferenceHelper, apiHelper),
    FeatureInteractor {

    override fun deletePost(id: Long): Completable {
        // defer runs the database reads and deletes only when subscribed, and runs them again on
        // every new subscription.
        return Completable.defer {
            val postAndMedia = myoDatabase.postDao().getPostWithMedia(id)
            // With no local post for the id nothing is removed locally, but the remote delete is
            // still returned.
            postAndMedia?.let {
                it.media.forEach { media ->
                    myoDatabase.postDao().deleteMedia(media)
                }
                myoDatabase.postDao().delete(it.post)
            }

            apiHelper.deleteStory(id)
        }
    }

}
