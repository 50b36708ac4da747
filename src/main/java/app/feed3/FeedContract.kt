package app.feed3

import app.feature.Permission
import app.post.PostItem2
import profile.ProfileData
import sj.ResidentPostsView

/**
 * The presenter of the resident profile (ResidentProfileFragment): the profile, its posts (paged),
 * relatives, kitchen entries and what the viewer may do there.
 */
interface FeedContract {
    fun attachView(view: ResidentPostsView, userId: Long)

    fun detachView()

    fun hasPermission(permission: Permission): Boolean

    fun getProfile(): ProfileData?

    fun getPosts(): List<PostItem2>

    fun getPostCount(): Int

    fun canLoadMore(): Boolean

    fun loadMore()

    /** True when the viewer may see the resident's content (posts, relatives). */
    fun canViewContent(): Boolean

    fun canViewRelativePosts(): Boolean

    fun canStartVideoCall(): Boolean

    fun refreshProfile()

    /** Loads the profile again after it was edited elsewhere. */
    fun reload()

    fun onProfileEdited()

    fun onStoryCreated(storyId: Long?)

    fun removePost(storyId: Long)

    fun updatePost(storyId: Long)

    fun onPostDeleted(postId: Long)

    /** The kitchen screen returned with the changed note key (or null). */
    fun onKitchenUpdated(resultKey: String?)

    fun onResultHandled()
}
