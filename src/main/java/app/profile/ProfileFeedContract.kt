package app.profile

import app.employee.EmployeePostsView
import presenter.base.BaseView
import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import de.elridor.networking.models.UserProfileJson

/**
 * The presenter of the employee profile (EmployeeProfileFragment): the profile, its achievements
 * and its posts, paged, and the video call. Implemented by [ProfileFeedPresenter].
 */
interface ProfileFeedContract : BaseView {
    /** Attaches the screen and loads the employee, achievements and first page of posts. */
    fun start(view: EmployeePostsView, userId: Long)

    /** Creates a video room with the employee and opens the call. */
    fun updateEmployee(employee: EmployeeProfileItem)

    fun getCurrentEmployee(): EmployeeProfileItem?

    /** True when the viewer may not see the employee's posts, calls and crowns. */
    fun isRestricted(): Boolean

    fun getUser(): UserProfileJson?

    fun isVideoCallEnabled(): Boolean

    fun isAchievementsEnabled(): Boolean

    fun isStoryAchievementsEnabled(): Boolean

    fun canLoadMore(): Boolean

    fun removeStory(storyId: Long)

    /** Loads a created or changed post and puts it at its place (or first). */
    fun refreshStory(storyId: Long)

    /** A copy of the loaded posts. */
    fun copyStories(): List<PostItem2>

    fun getEmployeeName(): String?

    fun loadMoreStories()
}
