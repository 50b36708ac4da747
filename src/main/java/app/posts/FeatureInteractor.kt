package app.posts

import app.base.UserSession
import io.reactivex.Completable

/**
 * The session the post options presenter works on: it deletes a post.
 */
interface FeatureInteractor : UserSession {

    fun deletePost(id: Long): Completable
}
