package profilepresenter

import app.feature.Permission
import app.model.profile.ProfileListItem
import profileview.ProfileView

/**
 * The presenter of another user's profile (UserProfileFragment): loads the profile of the given
 * role, and decides what the viewer may do with it.
 */
interface ProfilePresenter {
    fun attach(view: ProfileView, userId: Long, userRole: String)

    fun detach()

    fun hasPermission(permission: Permission): Boolean

    /** True when the viewer looks at their own profile and may edit it. */
    fun isEditable(): Boolean

    fun onEditClick()

    fun onRelativeClick(relative: ProfileListItem)

    fun load()

    fun refresh()

    fun onProfileEdited()
}
