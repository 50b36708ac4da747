package app.profile

import app.employee.EmployeePostsView
import app.feature.Permission
import presenter.base.BaseView
import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import de.elridor.networking.models.UserProfileJson

/**
 * The presenter of the employee profile (EmployeeProfileFragment): the profile, its achievements
 * and its posts, paged, and the video call. Implemented by [ProfileFeedPresenter].
 */
interface ProfileFeedContract : BaseView {
    fun hasPermission(permission: Permission): Boolean = hasPermissions(permission)

    /** Attaches the screen and loads the employee, achievements and first page of posts. */
    fun start(view: EmployeePostsView, userId: Long)

    fun attachView(view: EmployeePostsView, userId: Long) = start(view, userId)

    fun detach() = onDetach()

    /** Creates a video room with the employee and opens the call. */
    fun updateEmployee(employee: EmployeeProfileItem)

    fun startVideoCall(employee: EmployeeProfileItem) = updateEmployee(employee)

    fun getCurrentEmployee(): EmployeeProfileItem?

    fun getEmployee() = getCurrentEmployee()

    /** True when the viewer may not see the employee's posts, calls and crowns. */
    fun isRestricted(): Boolean

    fun getUser(): UserProfileJson?

    fun isVideoCallEnabled(): Boolean

    fun isAchievementsEnabled(): Boolean

    fun isStoryAchievementsEnabled(): Boolean

    fun canLoadMore(): Boolean

    fun removeStory(storyId: Long)

    fun removePost(storyId: Long) = removeStory(storyId)

    /** Loads a created or changed post and puts it at its place (or first). */
    fun refreshStory(storyId: Long)

    fun updateStoryId(storyId: Long) = refreshStory(storyId)

    /** A copy of the loaded posts. */
    fun copyStories(): List<PostItem2>

    fun getPosts() = copyStories()

    fun getPostCount() = copyStories().size

    fun getEmployeeName(): String?

    fun loadMoreStories()

    fun loadMore() = loadMoreStories()
}
