package app.profile

import app.employee.EmployeePostsView
import app.feature.Permission
import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import de.elridor.networking.models.UserProfileJson

/**
 * The presenter of the employee profile (EmployeeProfileFragment): the profile, its achievements
 * and its posts, paged, and the video call.
 */
interface ProfileFeedContract {
    /** True while the profile or a page of posts is loading. */
    val isLoading: Boolean

    /** True when the viewer may see the achievement crowns. */
    val isCrownVisible: Boolean

    fun attachView(view: EmployeePostsView, userId: Long)

    fun detach()

    fun hasPermission(permission: Permission): Boolean

    fun hasUser(): Boolean

    fun getUser(): UserProfileJson?

    /** True when the logged-in user is an employee. */
    fun isEmployeeViewer(): Boolean

    fun getEmployee(): EmployeeProfileItem?

    fun getPosts(): List<PostItem2>

    fun getPostCount(): Int

    fun removePost(storyId: Long)

    /** Reloads the post with this id after it was created or edited. */
    fun updateStoryId(storyId: Long)

    fun startVideoCall(employee: EmployeeProfileItem)

    fun canLoadMore(): Boolean

    fun loadMore()
}
