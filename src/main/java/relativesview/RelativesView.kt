package relativesview

import node.PeopleItem

/**
 * The relatives list of the People tab, as app.relatives2.RelativesPresenter drives it.
 */
interface RelativesView {
    fun showLoading()

    fun hideLoading()

    /** Status text for the user's own entry. */
    fun getOwnStatusText(): String

    /** Status text for an invitation still pending. */
    fun getInvitedStatusText(): String

    /** Status text for an expired invitation. */
    fun getExpiredStatusText(): String

    fun notifyItemsChanged()

    fun openProfile(item: PeopleItem?)

    /** The invitation of this relative was sent again. */
    fun onItemDeleted(item: PeopleItem)
}
