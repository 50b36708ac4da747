package app.relatives4

import app.model.profile.ProfileListItem
import ui.base.BaseView

/**
 * The relatives of one resident (RelativeListPopupFragment), as RelativeListPresenter drives it.
 */
interface RelativeListView : BaseView {
    fun showLoading()

    fun hideLoading()

    fun showRelatives(relatives: List<ProfileListItem>)

    /** The invitation of this relative was sent again. */
    fun onRelativeDeleted(relative: ProfileListItem)
}
