package app.feed3

import app.feature.Permission
import app.post.PostItem2
import presenter.base.BaseView
import profile.ProfileData
import sj.ResidentPostsView

/**
 * The presenter of the resident profile (ResidentProfileFragment): the profile, its posts (paged),
 * relatives, kitchen entries and what the viewer may do there. Implemented by [ResidentProfilePresenter].
 */
interface ResidentProfileContract : BaseView {
    fun hasPermission(permission: Permission): Boolean = hasPermissions(permission)

    val profile: ProfileData?

    /** Attaches the screen and loads the profile, relatives, posts and kitchen of the resident. */
    fun attachToResident(view: ResidentPostsView?, residentId: Long)

    fun detachView() = onDetach()

    fun loadKitchenOrders()

    fun onResultHandled() = loadKitchenOrders()

    /** The kitchen screen returned with a changed resident note. */
    fun setProfileNote(profileNote: String?)

    fun onKitchenUpdated(profileNote: String?) = setProfileNote(profileNote)

    /** Loads a created or changed post and puts it at its place (or first). */
    fun reloadPost(postId: Long?)

    fun onStoryCreated(postId: Long?) = reloadPost(postId)

    fun isVideoCallEnabled(): Boolean

    fun canStartVideoCall() = isVideoCallEnabled()

    /** Loads the profile again after it was edited elsewhere. */
    fun loadProfile()

    fun refreshProfile() = loadProfile()

    fun reload() = loadProfile()

    fun onProfileEdited() = loadProfile()

    fun isRelativePostingEnabled(): Boolean

    fun canViewRelativePosts() = isRelativePostingEnabled()

    fun hasMorePages(): Boolean

    fun canLoadMore() = hasMorePages()

    /** True when the viewer may see the resident's content (posts, relatives). */
    fun hasRelativeAccess(): Boolean

    fun canViewContent() = hasRelativeAccess()

    fun getProfileName(): String?

    fun getFeedItems(): List<PostItem2>

    fun getPosts() = getFeedItems()

    fun getPostCount() = getFeedItems().size

    fun loadRelatives()

    fun refreshItem(postId: Long?)

    fun updatePost(postId: Long?) = refreshItem(postId)

    fun loadNextPage()

    fun loadMore() = loadNextPage()

    fun removeStory(id: Long)

    fun removePost(id: Long) = removeStory(id)

    fun onPostDeleted(id: Long) = removeStory(id)
}
